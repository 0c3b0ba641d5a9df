// Stand-in for the administration host's own interface, handed to a plug-in in the parameter "adminclass".
package hob.hlc;

/** The plug-in only passes it on (to the browse dialog), so no members are needed. */
public interface IEntprAdmin
{
}
