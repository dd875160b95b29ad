package ir.valbevik.com;

/**
 * The B4XPages manager, reduced to its foreground flag; b4xpages._getmanager refreshes it.
 */
public class b4xpagesmanager {
public boolean _isforeground = false;
}
