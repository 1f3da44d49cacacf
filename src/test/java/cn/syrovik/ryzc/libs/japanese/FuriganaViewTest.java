package cn.syrovik.ryzc.libs.japanese;

import android.graphics.Canvas;
import android.text.TextPaint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class FuriganaViewTest {
    @Test
    public void probe() {
        TextPaint p = new TextPaint();
        p.setTextSize(20);
        float[] w = new float[3];
        p.getTextWidths("abc", w);
        System.out.println("PROBE measure=" + p.measureText("abc") + " widths=" + w[0] + "," + w[1] + " asc=" + p.ascent() + " desc=" + p.descent() + " spacing=" + p.getFontSpacing());
        TextPaint b = new TextPaint(p); b.setFakeBoldText(true);
        System.out.println("PROBE bold spacing=" + b.getFontSpacing() + " size copy=" + b.getTextSize());
        FuriganaView v = new FuriganaView(RuntimeEnvironment.getApplication());
        v.setText(p, "ab{漢字;かんじ}cdefg", 2, 4);
        v.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        System.out.println("PROBE mw=" + v.getMeasuredWidth() + " mh=" + v.getMeasuredHeight());
        Canvas c = new Canvas(android.graphics.Bitmap.createBitmap(100,100,android.graphics.Bitmap.Config.ARGB_8888)) { @Override public void drawText(String t, int s, int e, float x, float y, android.graphics.Paint pp) { System.out.println("PROBE draw " + t + " " + x + " " + y + " " + pp.isFakeBoldText() + " " + pp.getTextSize()); } };
        v.draw(c);
        // + shadowOf(c).getTextHistoryCount());
        //.getTextHistoryCount(); i++) System.out.println("PROBE " + shadowOf(c).getDrawnTextEvent(i).text + " " + shadowOf(c).getDrawnTextEvent(i).x + " " + shadowOf(c).getDrawnTextEvent(i).y + " bold=" + shadowOf(c).getDrawnTextEvent(i).paint.isFakeBoldText());
    }
}
