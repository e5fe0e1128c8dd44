package ixrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView.ScaleType;

import ixrivio.usercontrol.CircleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import welnelor.doctor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleImageViewTest {
	private static final int AVATAR = 0xFF3F7FBF;
	private static final int BORDER = 0xFF9E9E9E;

	private final Context context = RuntimeEnvironment.getApplication();

	private static Bitmap draw(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void inflatedAvatarIsACircleInsideItsBorder() throws Throwable {
		View info = LayoutInflater.from(context).inflate(R.layout.doctorinfo, null);
		CircleImageView avatar = info.findViewById(R.id.ivAvatar);
		Bitmap drawn = draw(avatar, 80, 80);
		assertEquals(AVATAR, drawn.getPixel(40, 40));
		assertEquals(BORDER, drawn.getPixel(40, 1));
		assertEquals(BORDER, drawn.getPixel(78, 40));
		assertEquals(Color.TRANSPARENT, drawn.getPixel(2, 2));
		assertEquals(Color.TRANSPARENT, drawn.getPixel(77, 77));
	}

	@Test
	public void resourceAndDrawableImagesFitTheLargestCircle() throws Throwable {
		CircleImageView view = new CircleImageView(context);
		view.setImageResource(R.drawable.avatar_doctor);
		Bitmap drawn = draw(view, 40, 60);
		assertEquals(AVATAR, drawn.getPixel(20, 30));
		assertEquals(AVATAR, drawn.getPixel(20, 12));
		assertEquals(Color.TRANSPARENT, drawn.getPixel(20, 5));
		assertEquals(Color.TRANSPARENT, drawn.getPixel(1, 1));

		view.setImageDrawable(new ColorDrawable(Color.RED));
		assertEquals(Color.RED, draw(view, 40, 60).getPixel(20, 30));
	}

	@Test
	public void onlyCentreCropIsAccepted() throws Throwable {
		CircleImageView view = new CircleImageView(context);
		view.setScaleType(ScaleType.CENTER_CROP);
		assertEquals(ScaleType.CENTER_CROP, view.getScaleType());
		assertThrows(IllegalArgumentException.class, () -> view.setScaleType(ScaleType.FIT_XY));
	}
}
