/*
 * Holds a single fixed integer identifier, layoutId, as a compile-time constant.
 */
package app.ids;

public final class LayoutIds {

	public final static int layoutId = 0x7f07036b;
}
