/*
 * Draws a resource bitmap as a FloatObject, rotated about its own centre and centred on the point
 * it is given.
 */
package com.zenvora.library;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

public class FloatBitmap extends FloatObject{
	
	Bitmap bitmap;
	Activity activity;
	
	public FloatBitmap(Activity activity,float xPos, float yPos, int resourceID){
		super(xPos,yPos);
		this.activity = activity;
		this.setAlpha(120);
		this.setColor(Color.WHITE);
		// The cast throws ClassCastException if the resource is not a BitmapDrawable.
		bitmap = ((BitmapDrawable)(activity.getResources().getDrawable(resourceID))).getBitmap();
	}
	
	public int bitmapWidth(){ return bitmap == null ? 0 : bitmap.getWidth();}
	public int bitmapHeight(){ return bitmap == null ? 0 : bitmap.getHeight();}

	@Override
	public void drawFloatObject(Canvas canvas, float x, float y, float rotate, Paint paint) {
		Matrix matrix = new Matrix();
		// Rotating about the bitmap centre, then shifting by half its size, puts that centre at
		// (x, y); for example, a 100x60 bitmap drawn at (200, 150) gets its top-left corner at
		// (150, 120).
		matrix.postRotate(rotate, bitmapWidth() / 2, bitmapHeight() / 2);
		matrix.postTranslate(x - bitmap.getWidth() / 2,y - bitmap.getHeight() / 2);
		canvas.drawBitmap(bitmap, matrix, paint);
	}

}
