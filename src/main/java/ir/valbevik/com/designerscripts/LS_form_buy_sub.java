/*
 * Holds two layout routines for the same set of views, where LS_general only sets the scale rate
 * and scales every view, and LS_320x480_1 places each view from the screen size. The variant
 * stacks four full-width rows (itemone, itemtwo, itemtrea, itemfour) down from a quarter of the
 * height, each split into three columns at fixed fractions of the row width. label4 sits below the
 * last row, cheksub is pinned near the bottom and title gets a fixed width and height. Rows must
 * get their widths before the columns and left edges that read them.
 */
package ir.valbevik.com.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_form_buy_sub {

    public static void LS_320x480_1(anywheresoftware.b4a.BA ba, android.view.View owner, anywheresoftware.b4a.keywords.LayoutValues __tlv, java.util.Map designerProperties, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception{
// Only the rate is set here, and this method has no scaleAll call, unlike LS_general.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);

    // spacing offset, 5% of the width
    double f1 = 0.05*width;
	// With width 320 and height 480, f1 is 16, so itemone's top is 120 + 16 = 136, its width is
	// 272 and its height is 64.
	views.get("itemone").vw.setTop((int) (height*0.25+Double.parseDouble(BA.NumberToString(f1))));
	views.get("itemone").vw.setWidth((int) (width*0.85));
	views.get("itemone").vw.setHeight((int) (width*0.2));
	// The left edge is derived from the width set two lines up, which centres the row: 160 - 136 =
	// 24.
	views.get("itemone").vw.setLeft((int) ((width*0.5) - (views.get("itemone").vw.getWidth()/2)));
	// The columns split the row width at 5%, 40%, 70% and 97%, so a 272 px row gives coust 13 and
	// 95, coustoff 108 and 81, and nemasub 190 and 73 for left and width.
	views.get("nemasub").vw.setLeft((int) (views.get("itemone").vw.getWidth()*0.7));
	views.get("nemasub").vw.setWidth((int) (views.get("itemone").vw.getWidth()*0.97 - views.get("itemone").vw.getWidth()*0.7));
	views.get("coustoff").vw.setLeft((int) (views.get("itemone").vw.getWidth()*0.4));
	views.get("coustoff").vw.setWidth((int) (views.get("itemone").vw.getWidth()*0.7 - views.get("itemone").vw.getWidth()*0.4));
	views.get("coust").vw.setLeft((int) (views.get("itemone").vw.getWidth()*0.05));
	views.get("coust").vw.setWidth((int) (views.get("itemone").vw.getWidth()*0.4 - views.get("itemone").vw.getWidth()*0.05));
	// Each column takes top 0 and the full row height.
	views.get("nemasub").vw.setTop((int) (0));
	views.get("nemasub").vw.setHeight((int) (views.get("itemone").vw.getHeight() - 0));
	views.get("coustoff").vw.setTop((int) (0));
	views.get("coustoff").vw.setHeight((int) (views.get("itemone").vw.getHeight() - 0));
	views.get("coust").vw.setTop((int) (0));
	views.get("coust").vw.setHeight((int) (views.get("itemone").vw.getHeight() - 0));
	// Row tops step by 23% of the width while rows are 20% tall, leaving a gap of 3% of the width,
	// about 9 px at width 320.
	views.get("itemtwo").vw.setTop((int) (height*0.25+0.23*width+Double.parseDouble(BA.NumberToString(f1))));
	views.get("itemtwo").vw.setWidth((int) (width*0.85));
	views.get("itemtwo").vw.setHeight((int) (width*0.2));
	views.get("itemtwo").vw.setLeft((int) ((width*0.5) - (views.get("itemtwo").vw.getWidth()/2)));
	// These three columns read itemone's width, but every row is 0.85 of the width, so the result
	// is the same as using itemtwo.
	views.get("label1").vw.setLeft((int) (views.get("itemone").vw.getWidth()*0.7));
	views.get("label1").vw.setWidth((int) (views.get("itemone").vw.getWidth()*0.97 - views.get("itemone").vw.getWidth()*0.7));
	views.get("label3").vw.setLeft((int) (views.get("itemone").vw.getWidth()*0.4));
	views.get("label3").vw.setWidth((int) (views.get("itemone").vw.getWidth()*0.7 - views.get("itemone").vw.getWidth()*0.4));
	// This row's first column starts at 1% of the row width instead of the 5% used in the first
	// row.
	views.get("label2").vw.setLeft((int) (views.get("itemone").vw.getWidth()*0.01));
	views.get("label2").vw.setWidth((int) (views.get("itemone").vw.getWidth()*0.4 - views.get("itemone").vw.getWidth()*0.01));
	views.get("label1").vw.setTop((int) (0));
	views.get("label1").vw.setHeight((int) (views.get("itemone").vw.getHeight() - 0));
	views.get("label3").vw.setTop((int) (0));
	views.get("label3").vw.setHeight((int) (views.get("itemone").vw.getHeight() - 0));
	views.get("label2").vw.setTop((int) (0));
	views.get("label2").vw.setHeight((int) (views.get("itemone").vw.getHeight() - 0));
	views.get("itemtrea").vw.setTop((int) (height*0.25+0.23*width*2+Double.parseDouble(BA.NumberToString(f1))));
	views.get("itemtrea").vw.setWidth((int) (width*0.85));
	views.get("itemtrea").vw.setHeight((int) (width*0.2));
	views.get("itemtrea").vw.setLeft((int) ((width*0.5) - (views.get("itemtrea").vw.getWidth()/2)));
	views.get("label8").vw.setLeft((int) (views.get("itemtrea").vw.getWidth()*0.7));
	views.get("label8").vw.setWidth((int) (views.get("itemtrea").vw.getWidth()*0.97 - views.get("itemtrea").vw.getWidth()*0.7));
	views.get("label10").vw.setLeft((int) (views.get("itemtrea").vw.getWidth()*0.4));
	views.get("label10").vw.setWidth((int) (views.get("itemtrea").vw.getWidth()*0.7 - views.get("itemtrea").vw.getWidth()*0.4));
	views.get("label9").vw.setLeft((int) (views.get("itemtrea").vw.getWidth()*0.01));
	views.get("label9").vw.setWidth((int) (views.get("itemtrea").vw.getWidth()*0.4 - views.get("itemtrea").vw.getWidth()*0.01));
	views.get("label8").vw.setTop((int) (0));
	views.get("label8").vw.setHeight((int) (views.get("itemone").vw.getHeight() - 0));
	views.get("label10").vw.setTop((int) (0));
	views.get("label10").vw.setHeight((int) (views.get("itemone").vw.getHeight() - 0));
	views.get("label9").vw.setTop((int) (0));
	views.get("label9").vw.setHeight((int) (views.get("itemone").vw.getHeight() - 0));
	views.get("itemfour").vw.setTop((int) (height*0.25+0.23*width*3+Double.parseDouble(BA.NumberToString(f1))));
	views.get("itemfour").vw.setWidth((int) (width*0.85));
	// The last row is 25% of the width tall instead of 20%, so its three columns take their
	// heights from itemfour.
	views.get("itemfour").vw.setHeight((int) (width*0.25));
	views.get("itemfour").vw.setLeft((int) ((width*0.5) - (views.get("itemfour").vw.getWidth()/2)));
	views.get("label5").vw.setLeft((int) (views.get("itemtrea").vw.getWidth()*0.7));
	views.get("label5").vw.setWidth((int) (views.get("itemtrea").vw.getWidth()*0.97 - views.get("itemtrea").vw.getWidth()*0.7));
	views.get("label7").vw.setLeft((int) (views.get("itemtrea").vw.getWidth()*0.4));
	views.get("label7").vw.setWidth((int) (views.get("itemtrea").vw.getWidth()*0.7 - views.get("itemtrea").vw.getWidth()*0.4));
	views.get("label6").vw.setLeft((int) (views.get("itemtrea").vw.getWidth()*0.01));
	views.get("label6").vw.setWidth((int) (views.get("itemtrea").vw.getWidth()*0.4 - views.get("itemtrea").vw.getWidth()*0.01));
	views.get("label5").vw.setTop((int) (0));
	views.get("label5").vw.setHeight((int) (views.get("itemfour").vw.getHeight() - 0));
	views.get("label7").vw.setTop((int) (0));
	views.get("label7").vw.setHeight((int) (views.get("itemfour").vw.getHeight() - 0));
	views.get("label6").vw.setTop((int) (0));
	views.get("label6").vw.setHeight((int) (views.get("itemfour").vw.getHeight() - 0));
	views.get("title").vw.setLeft((int) (0.03*width));
	views.get("title").vw.setWidth((int) (width*0.96 - 0.03*width));
	// Only title's left edge, width and height are set, so its top stays as it was before this
	// method ran.
	views.get("title").vw.setHeight((int) (width*0.509));
	// cheksub is centred on its current width and its bottom edge is placed at 99% of the height.
	views.get("cheksub").vw.setLeft((int) (width*0.5 - views.get("cheksub").vw.getWidth()/2));
	views.get("cheksub").vw.setTop((int) (height*0.99 - views.get("cheksub").vw.getHeight()));
	// With width 320, itemfour's top is 120 + 220.8 + 16 = 356 after truncation and its height is
	// 80, so label4 starts at 356 + 80 + 16 = 452.
	views.get("label4").vw.setTop((int) (views.get("itemfour").vw.getTop()+views.get("itemfour").vw.getHeight()+f1));
}
/**
 * This routine only scales the views and places none of them explicitly.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View owner, anywheresoftware.b4a.keywords.LayoutValues __tlv, java.util.Map designerProperties, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
