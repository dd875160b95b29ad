/*
 * Scales the views, pins label1 to the top, then sets label2's top twice: once under label1 and
 * finally against pnla's bottom edge. The last assignment decides where label2 ends up.
 */
package ir.valbevik.com.designerscripts;

public class LS_ghaza {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View owner, anywheresoftware.b4a.keywords.LayoutValues __tlv, java.util.Map designerProperties, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("label1").vw.setTop((int) (0));
// label1's height at this point is its scaled height.
views.get("label2").vw.setTop((int) (views.get("label1").vw.getTop()+views.get("label1").vw.getHeight()));
// label2 ends up aligned to the bottom of pnla
views.get("label2").vw.setTop((int) (views.get("pnla").vw.getTop()+views.get("pnla").vw.getHeight()-views.get("label2").vw.getHeight()));
}
}
