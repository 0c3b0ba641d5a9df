// Stand-in for the administration host's marker interface of its XML (XStream) data objects.
package hob.hlc.objects;

public interface IXStreamObject
{
}
