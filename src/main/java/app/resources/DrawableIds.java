/*
 * Holds one int, named as a drawable id, in a public static field that is not final.
 */
package app.resources;

public abstract class DrawableIds {
  public static int drawableId = 2131230817;
}
