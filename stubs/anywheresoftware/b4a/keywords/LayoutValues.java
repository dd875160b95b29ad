// Stand-in for the B4A runtime's LayoutValues: the screen variant handed to designer scripts (unused by the scripts here).
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
