/*
 * Renders FuriganaView under native graphics so text is really measured. show sets the text with a
 * 20 px paint and a selection, then measures at the given width spec. It then records, in draw
 * order, every drawText string (with '*' added when the paint is fake-bold) plus its x, y and
 * measured width. The tests assert on these runs and positions to check wrapping, bold selection,
 * view size and where readings are placed.
 */
package cn.syrovik.ryzc.libs.japanese;

import android.graphics.*;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.*;

import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FuriganaViewTest {
    private static final int WIDE = makeMeasureSpec(300, EXACTLY);
    private final TextPaint paint = new TextPaint();
    private final FuriganaView view = new FuriganaView(RuntimeEnvironment.getApplication());
    private final List<String> texts = new ArrayList<>();
    private final List<float[]> places = new ArrayList<>();

    /**
     * Both lists are cleared before drawing, so they only hold the latest call's runs.
     */
    private void show(String text, int selStart, int selEnd, int width) {
        paint.setTextSize(20);
        view.setText(paint, text, selStart, selEnd);
        view.measure(width, makeMeasureSpec(0, UNSPECIFIED));
        texts.clear();
        places.clear();
        view.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String t, int start, int end, float x, float y, Paint p) {
                texts.add(p.isFakeBoldText() ? t + "*" : t);
                places.add(new float[]{x, y, p.measureText(t)});
            }
        });
    }

    // {base;reading} text wraps at the width, no line lost, selection bold, height per line.
    @Test
    public void wrapsLinesAndBoldsSelection() {
        // Selection offsets count base characters with markup removed: a=0, b=1, 漢=2, 字=3, c=4,
        // d=5, e=6, so 5..7 bolds "de". At 56 px the text wraps into three lines: ab 漢字 c with its
        // reading, then de, then fg.
        show("ab{漢字;かんじ}cdefg", 5, 7, makeMeasureSpec(56, EXACTLY));
        assertEquals(Arrays.asList("ab", "漢字", "c", "かんじ", "de*", "fg"), texts);
        // ab is drawn higher than 漢字, 漢字 and c share one y, and de sits below c.
        assertTrue(places.get(0)[1] < places.get(1)[1] && places.get(1)[1] == places.get(2)[1] && places.get(2)[1] < places.get(4)[1]);
        TextPaint ruby = new TextPaint(paint);
        ruby.setTextSize(10);
        // One line's height is the reading spacing at half size (10) plus the base spacing.
        float lineHeight = ruby.getFontSpacing() + paint.getFontSpacing();
        assertEquals(56, view.getMeasuredWidth());
        assertEquals((int) Math.ceil(3 * lineHeight), view.getMeasuredHeight());

        show("ab{漢字;かんじ}cdefg", 1, 3, makeMeasureSpec(300, AT_MOST));
        assertEquals(Arrays.asList("a", "b*", "漢*", "字", "cdefg", "かんじ"), texts);
        assertEquals((int) Math.ceil(lineHeight), view.getMeasuredHeight());
        // Under AT_MOST the view shrinks to the right edge of the widest run, cdefg.
        assertEquals(places.get(4)[0] + places.get(4)[2], view.getMeasuredWidth(), 1f);
    }

    // Empty and unclosed groups, no reading, a chunk wider than a line, empty text.
    @Test
    public void oddInputAndTooWideChunks() {
        // {} is dropped, {b} without a reading draws b as plain text, and the unclosed {c;d is not
        // drawn.
        show("{}a{b}{c;d", 0, 0, WIDE);
        assertEquals(Arrays.asList("a", "b"), texts);
        // The group with its reading is wider than a 30 px line, so it is not drawn while ab still
        // is.
        show("{漢字;かんじ}ab", 0, 0, makeMeasureSpec(30, EXACTLY));
        assertEquals(Arrays.asList("ab"), texts);
        show("", 0, 0, WIDE);
        assertEquals(0, view.getMeasuredHeight());
    }

    // PenaltyOptimizer: readings are pushed inside the line and apart from each other.
    @Test
    public void readingsStayInsideLineAndApart() {
        // A reading wider than its base at line start is kept at x = 0 instead of overhanging to
        // the left.
        show("{字;じじじじ}abcdefgh", 0, 0, WIDE);
        assertEquals(0, places.get(2)[0], 0.1f);
        show("abcdefgh{字;じじじじ}", 0, 0, WIDE);
        // At line end, the reading's right edge is aligned with the right edge of its base.
        assertEquals(places.get(1)[0] + places.get(1)[2], places.get(2)[0] + places.get(2)[2], 0.1f);
        show("abcdefgh{字;じじじじ}{字;じじじじ}abcdefgh", 0, 0, WIDE);
        // Two adjacent wide readings are placed touching, so the first ends exactly where the
        // second begins.
        assertEquals(places.get(4)[0] + places.get(4)[2], places.get(5)[0], 0.1f);
    }
}
