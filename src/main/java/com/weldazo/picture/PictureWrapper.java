/*
 * Pairs an Android Picture with its bounds and an optional clip rectangle that only same-package
 * code can set. It can wrap the picture as a PictureDrawable or re-record it at a new size.
 */
package com.weldazo.picture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;

public class PictureWrapper {
  private Picture picture;
  private RectF bounds;
  // Null until a clip is set
  private RectF clipRect = null;
	
  /* package */ PictureWrapper(Picture p, RectF b) {
    picture = p;
    bounds = b;
  }
	
  public PictureDrawable toDrawable() {
    return new PictureDrawable(picture);
  }
	
  public RectF getBounds() {
    return bounds;
  }
	
  public RectF getClipRect() {
    return clipRect;
  }
	
  public Picture getPicture() {
    return picture;
  }
	
  /**
   * Records the picture again, scaled into a new picture of the given size.
   */
  public Picture renderPicture(int height, int width) {
    Picture pict = new Picture();
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // Parameters come as height then width, while the Picture and Bitmap calls take width first.
    // For example, renderPicture(100, 200) records a picture 200 wide and 100 high.
    Canvas picCanvas = pict.beginRecording(width, height);
    // Drawing into this rectangle scales the original to fill it exactly, stretching it if the
    // aspect ratios differ.
    picCanvas.drawPicture(picture, new Rect(0,0,width, height));
    pict.endRecording();
    return pict;
  }

  /**
   * Package-private, so only code in this package can attach a clip.
   */
  void setClipRect(RectF rf) {
    clipRect = rf;
  }
}
