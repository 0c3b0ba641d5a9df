// Stand-in for the maker's parameter node: a named tree node handed between host and plug-in.
package hob.tools;

public class PNode
{
}
