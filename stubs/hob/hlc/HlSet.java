// Stand-in for the administration host's settings store handed to a plug-in.
package hob.hlc;

public class HlSet
{
}
