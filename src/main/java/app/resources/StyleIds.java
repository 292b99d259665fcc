/*
 * Holds fifteen ints named as style ids in public static fields that are not final. The values
 * rise by one from styleId0 to styleId7, then skip one before styleId8. An index therefore cannot
 * be turned into a value by adding it to styleId0.
 */
package app.resources;

public abstract class StyleIds {
  public static int styleId0 = 2131820582;
  public static int styleId1 = 2131820583;
  public static int styleId2 = 2131820584;
  public static int styleId3 = 2131820585;
  public static int styleId4 = 2131820586;
  public static int styleId5 = 2131820587;
  public static int styleId6 = 2131820588;
  public static int styleId7 = 2131820589;
  public static int styleId8 = 2131820591;
  public static int styleId9 = 2131820592;
  public static int styleId10 = 2131820593;
  public static int styleId11 = 2131820594;
  public static int styleId12 = 2131820595;
  public static int styleId13 = 2131820596;
  public static int styleId14 = 2131820597;
}
