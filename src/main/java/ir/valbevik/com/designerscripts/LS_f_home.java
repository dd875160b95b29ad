/*
 * Lays out a screen of two columns of controls, four rows each, under the view lblfont, which is
 * never moved here and keeps the position the scaling pass gave it. Each row takes its top from
 * the bottom of the row above, so the statements must run in this order. Below the last left-hand
 * row, label8 and then panel8 are stacked with gaps that follow Scale rather than the screen size.
 * If a name is missing from views, get returns null and the call throws NullPointerException.
 */
package ir.valbevik.com.designerscripts;

public class LS_f_home {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View owner, anywheresoftware.b4a.keywords.LayoutValues __tlv, java.util.Map designerProperties, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception{
// The scaling pass runs before any explicit positioning, so the values set below replace whatever
// it gave these views.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// For a 480 by 800 screen, sfont1 gets left 240, width 384 minus 240 = 144 and height 64, so the
// right column spans 50% to 80% of the width.
views.get("sfont1").vw.setLeft((int) ((50d / 100 * width)));
views.get("sfont1").vw.setWidth((int) (((80d / 100 * width)-(50d / 100 * width))));
views.get("sfont1").vw.setHeight((int) ((8d / 100 * height)));
// The sfont rows sit 5% of the height below lblfont (40 px at height 800), while the lbl and p
// rows below use 3%, so sfont boxes start 2% lower.
views.get("sfont1").vw.setTop((int) ((views.get("lblfont").vw.getTop()+views.get("lblfont").vw.getHeight())+(5d / 100 * height)));
// The left sfont column spans 8% to 38% of the width, which is 38 to 182 px at width 480.
views.get("sfont2").vw.setLeft((int) (8d / 100 * width));
views.get("sfont2").vw.setWidth((int) (((38d / 100 * width)-(8d / 100 * width))));
views.get("sfont2").vw.setHeight((int) ((8d / 100 * height)));
views.get("sfont2").vw.setTop((int) ((views.get("lblfont").vw.getTop()+views.get("lblfont").vw.getHeight())+(5d / 100 * height)));
views.get("sfont3").vw.setLeft((int) ((50d / 100 * width)));
views.get("sfont3").vw.setWidth((int) (((80d / 100 * width)-(50d / 100 * width))));
views.get("sfont3").vw.setHeight((int) ((8d / 100 * height)));
// The second row is 3% of the height below the first, so with 8% rows each row starts 11% of the
// height after the previous one.
views.get("sfont3").vw.setTop((int) ((views.get("sfont1").vw.getTop()+views.get("sfont1").vw.getHeight())+(3d / 100 * height)));
views.get("sfont4").vw.setLeft((int) (8d / 100 * width));
views.get("sfont4").vw.setWidth((int) (((38d / 100 * width)-(8d / 100 * width))));
views.get("sfont4").vw.setHeight((int) ((8d / 100 * height)));
views.get("sfont4").vw.setTop((int) ((views.get("sfont2").vw.getTop()+views.get("sfont2").vw.getHeight())+(3d / 100 * height)));
// The lbl boxes start 3% further out than the sfont boxes, at 47% and 5%, and share the same outer
// edges at 80% and 38%, so each is 33% wide instead of 30%.
views.get("lbl1").vw.setLeft((int) ((47d / 100 * width)));
views.get("lbl1").vw.setWidth((int) (((80d / 100 * width)-(47d / 100 * width))));
views.get("lbl1").vw.setHeight((int) ((8d / 100 * height)));
views.get("lbl1").vw.setTop((int) ((views.get("lblfont").vw.getTop()+views.get("lblfont").vw.getHeight())+(3d / 100 * height)));
views.get("lbl2").vw.setLeft((int) (5d / 100 * width));
views.get("lbl2").vw.setWidth((int) (((38d / 100 * width)-(5d / 100 * width))));
views.get("lbl2").vw.setHeight((int) ((8d / 100 * height)));
views.get("lbl2").vw.setTop((int) ((views.get("lblfont").vw.getTop()+views.get("lblfont").vw.getHeight())+(3d / 100 * height)));
views.get("lbl3").vw.setLeft((int) ((47d / 100 * width)));
views.get("lbl3").vw.setWidth((int) (((80d / 100 * width)-(47d / 100 * width))));
views.get("lbl3").vw.setHeight((int) ((8d / 100 * height)));
views.get("lbl3").vw.setTop((int) ((views.get("lbl1").vw.getTop()+views.get("lbl1").vw.getHeight())+(3d / 100 * height)));
views.get("lbl4").vw.setLeft((int) (5d / 100 * width));
views.get("lbl4").vw.setWidth((int) (((38d / 100 * width)-(5d / 100 * width))));
views.get("lbl4").vw.setHeight((int) ((8d / 100 * height)));
views.get("lbl4").vw.setTop((int) ((views.get("lbl2").vw.getTop()+views.get("lbl2").vw.getHeight())+(3d / 100 * height)));
// Traced through, p1 to p4 get the same rectangles as lbl1 to lbl4, because p3 and p4 take their
// tops from lbl1 and lbl2 just as lbl3 and lbl4 do.
views.get("p1").vw.setLeft((int) ((47d / 100 * width)));
views.get("p1").vw.setWidth((int) (((80d / 100 * width)-(47d / 100 * width))));
views.get("p1").vw.setHeight((int) ((8d / 100 * height)));
views.get("p1").vw.setTop((int) ((views.get("lblfont").vw.getTop()+views.get("lblfont").vw.getHeight())+(3d / 100 * height)));
views.get("p2").vw.setLeft((int) (5d / 100 * width));
views.get("p2").vw.setWidth((int) (((38d / 100 * width)-(5d / 100 * width))));
views.get("p2").vw.setHeight((int) ((8d / 100 * height)));
views.get("p2").vw.setTop((int) ((views.get("lblfont").vw.getTop()+views.get("lblfont").vw.getHeight())+(3d / 100 * height)));
views.get("p3").vw.setLeft((int) ((47d / 100 * width)));
views.get("p3").vw.setWidth((int) (((80d / 100 * width)-(47d / 100 * width))));
views.get("p3").vw.setHeight((int) ((8d / 100 * height)));
views.get("p3").vw.setTop((int) ((views.get("lbl1").vw.getTop()+views.get("lbl1").vw.getHeight())+(3d / 100 * height)));
views.get("p4").vw.setLeft((int) (5d / 100 * width));
views.get("p4").vw.setWidth((int) (((38d / 100 * width)-(5d / 100 * width))));
views.get("p4").vw.setHeight((int) ((8d / 100 * height)));
views.get("p4").vw.setTop((int) ((views.get("lbl2").vw.getTop()+views.get("lbl2").vw.getHeight())+(3d / 100 * height)));
// The gap is 15 times Scale and not a share of the height, so at Scale 2 label8 starts 30 px below
// p4, and panel8 sits 30 px below label8.
views.get("label8").vw.setTop((int) ((views.get("p4").vw.getTop()+views.get("p4").vw.getHeight())+(Scale * 15d)));
views.get("panel8").vw.setTop((int) ((views.get("label8").vw.getTop()+views.get("label8").vw.getHeight())+(Scale * 15d)));

}
}
