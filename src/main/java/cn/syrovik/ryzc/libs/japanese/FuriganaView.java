/*
 * Draws text with ruby readings above the base characters and shows a selected range of characters
 * in bold. The text is written as markup in which {base;reading} attaches a reading and text
 * outside braces has none. setText parses the text into Chunks of Segments and requests layout.
 * onMeasure then calls layoutLines, which breaks the chunks into Lines at the available width and
 * collects each line's Readings into a ReadingLayout whose positions PenaltyOptimizer adjusts.
 * onDraw paints the lines and readings from these two parallel lists. setText must run before
 * measuring, because the inner classes measure with the paints it creates.
 */
package cn.syrovik.ryzc.libs.japanese;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Vector;

public class FuriganaView extends View {

    /**
     * setText replaces these paints, and Reading and Segment measure with them when they are
     * built, so widths match the paints in use when the chunks were created.
     */
    private TextPaint rubyPaint = new TextPaint();
    private TextPaint textPaint = new TextPaint();
    private TextPaint boldPaint = new TextPaint();

    private float lineHeight = 0;
    private float textHeight = 0;
    private float rubyHeight = 0;
    /**
     * Width of the widest laid-out line; layoutReadings uses it as the right bound for the last
     * reading of every line.
     */
    private float totalWidth = 0;

    private Vector<Chunk> chunks = new Vector<Chunk>();
    /**
     * Parallel lists rebuilt by layoutLines: entry i of readingLayouts holds the readings drawn
     * above line i.
     */
    private Vector<Line> lines = new Vector<>();
    private Vector<ReadingLayout> readingLayouts = new Vector<>();


    public FuriganaView(Context context) {
        super(context);
    }

    public FuriganaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FuriganaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * selStart and selEnd index base characters only, not braces or readings.
     */
    public void setText(TextPaint paint, String text, int selStart, int selEnd) {
        textPaint = new TextPaint(paint);

        boldPaint = new TextPaint(paint);
        boldPaint.setFakeBoldText(true);

        rubyPaint = new TextPaint(paint);
        // Readings are drawn at half the base text size.
        rubyPaint.setTextSize(rubyPaint.getTextSize() / 2);

        textHeight = textPaint.descent() - textPaint.ascent();
        rubyHeight = rubyPaint.descent() - rubyPaint.ascent();

        lineHeight = textHeight + rubyHeight;

        //チャンクに分割
        chunks.clear();
        // Each line reserves one ruby row plus the larger spacing of the normal and bold paints.
        lineHeight = rubyPaint.getFontSpacing() + Math.max(textPaint.getFontSpacing(), boldPaint.getFontSpacing());
        // Example: "ab{cd;xy}e" with selStart 3 and selEnd 4 gives three chunks: "ab"; "cd" read
        // as "xy", with "d" bold; and "e". The selection shifts to 1..2 and then to -1..0 as base
        // text is used up.
        while (text.length() > 0) {
            int pos = text.indexOf('{');
            if (pos >= 0) {
                if (pos > 0) { //ふりがななしのテキストがある
                    Chunk chunk = new Chunk("", text.substring(0, pos), selStart, selEnd);
                    chunks.add(chunk);
                    text = text.substring(pos);
                    selStart -= pos;
                    selEnd -= pos;
                }

                pos = text.indexOf('}');
                // Without a closing brace the loop stops and the rest of the text is dropped.
                if (pos < 1) break; //}が見つからないのは異常ケース
                if (pos == 1) { //空の{}は読み飛ばす
                    text = text.substring(2);
                } else {
                    // Text before the first ';' is the base and text after it is the reading;
                    // String.split drops trailing empty strings, so "{ab;}" has no reading.
                    String[] parts = text.substring(1, pos).split(";");
                    Chunk chunk = new Chunk(parts.length > 1 ? parts[1] : "", parts[0], selStart, selEnd);
                    chunks.add(chunk);
                    text = text.substring(pos + 1);
                    selStart -= parts[0].length();
                    selEnd -= parts[0].length();
                }
            } else {
                //ふりがなと関係ないときは普通のテキスト
                Chunk chunk = new Chunk("", text, selStart, selEnd);
                chunks.add(chunk);
                text = "";
            }
        }

        invalidate();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wmode = MeasureSpec.getMode(widthMeasureSpec);
        int hmode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // A usable width bound turns on wrapping; otherwise -1 makes layoutLines put everything on
        // one line.
        if (wmode == MeasureSpec.EXACTLY || (wmode == MeasureSpec.AT_MOST && width > 0)) {
            layoutLines(width);
        } else {
            layoutLines(-1);
        }
        // Example: a lineHeight of 30.5 with 3 lines gives ceil(91.5) = 92.
        int wrappedHeight = (int) Math.round(Math.ceil(lineHeight * lines.size()));
        // Width is the given width when it is exact or the text wraps over several lines,
        // otherwise the rounded-up text width; a height above a non-UNSPECIFIED bound is flagged
        // MEASURED_STATE_TOO_SMALL.
        setMeasuredDimension(
                (wmode == MeasureSpec.EXACTLY || lines.size() > 1) ? width : (int) Math.round(Math.ceil(totalWidth)),
                hmode == MeasureSpec.UNSPECIFIED || wrappedHeight <= height ? wrappedHeight : wrappedHeight | MEASURED_STATE_TOO_SMALL);
    }

    private void layoutLines(float width) {
        lines.clear();
        readingLayouts.clear();

        totalWidth = 0;

        // Single line: each reading is centred over its chunk, using the running width before that
        // chunk's widths are added.
        if (width < 0) {
            Line line = new Line();
            ReadingLayout currentReadingLayout = new ReadingLayout();

            for (Chunk chunk : chunks) {
                line.addSegments(chunk.getSegments());
                currentReadingLayout.addReading(chunk.positionReading(totalWidth));
                for (Float aFloat : chunk.getWidths()) totalWidth += aFloat;
            }
            lines.add(line);
            readingLayouts.add(currentReadingLayout);
        } else { //not NOWRAP
            float currentWidth = 0; //describe current width
            Line line = new Line();
            ReadingLayout currentReadingLayout = new ReadingLayout();

            // An empty chunk list lands in the catch and leaves chunk null, so no line is
            // produced.
            Chunk chunk;
            try {
                chunk = chunks.get(0);
            } catch (Exception e) {
                e.printStackTrace();
                chunk = null;
            }
            int chunkIndex = 0;

            while (chunk != null) {
                Vector<Float> widths = chunk.getWidths();
                int newLineStartIndex;
                float newCurrentWidth = currentWidth;
                // Counts how many of the chunk's leading widths still fit after currentWidth; a
                // chunk with a reading has a single width, so it is either placed or moved as a
                // whole.
                for (newLineStartIndex = 0; newLineStartIndex < widths.size(); newLineStartIndex++) {
                    if (newCurrentWidth + widths.get(newLineStartIndex) > width) break;
                    newCurrentWidth += widths.get(newLineStartIndex);
                }
                if (newLineStartIndex >= 0 && newLineStartIndex < widths.size()) {
                    // Example: with width 100, an empty line and five characters of 30 each, three
                    // fit (90), so the line takes those three and the remaining two become a new
                    // chunk without a reading.
                    if (newLineStartIndex > 0) { //チャンクを切断する
                        Vector<Segment> lineSegments = new Vector<>(), chunkSegments = new Vector<>();
                        chunk.split(newLineStartIndex, lineSegments, chunkSegments);
                        line.addSegments(lineSegments);
                        chunk = new Chunk(chunkSegments);
                    }

                    // The line is closed and the loop continues without advancing chunkIndex, so
                    // the same chunk, possibly shortened, is tried again on a fresh line.
                    if (line.segmentCount() != 0) { //　新しいラインを起動する前にラインの中にセグメントがある
                        totalWidth = (totalWidth > newCurrentWidth) ? totalWidth : newCurrentWidth;
                        lines.add(line);
                        readingLayouts.add(currentReadingLayout);
                        currentReadingLayout = new ReadingLayout();
                        line = new Line();
                        currentWidth = 0;
                        continue;
                    }
                    //空のラインにも入らないチャンクは飛ばす
                } else {
                    // The whole chunk fits, and its reading is centred relative to the start of
                    // this line.
                    line.addSegments(chunk.getSegments());
                    currentReadingLayout.addReading(chunk.positionReading(currentWidth));
                }
                chunkIndex++;
                if (chunkIndex < chunks.size()) chunk = chunks.get(chunkIndex);
                else chunk = null;
                currentWidth = newCurrentWidth;
            }

            if (line.segmentCount() != 0) { //ラインの中のセグメントがある時、ラインをきめる
                totalWidth = (totalWidth > currentWidth) ? totalWidth : currentWidth;
                lines.add(line);
                readingLayouts.add(currentReadingLayout);
            }
        }

        // Runs only after every line is built, because layoutReadings reads the final totalWidth.
        for (ReadingLayout layout : readingLayouts)
            layout.layoutReadings();
    }

    @Override
    public void onDraw(Canvas canvas) {
        assert (lines.size() == readingLayouts.size());
        // y is the bottom of each line: the base text sits just above it and the readings sit
        // textHeight higher.
        float y = lineHeight;
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).draw(canvas, y);
            readingLayouts.get(i).draw(canvas, y - textHeight);
            y += lineHeight;
        }
    }

    private class Reading {
        private String text;

        float position = 0;
        float width = 0;

        public Reading(String text) {
            this.text = text;
            this.width = rubyPaint.measureText(text);
        }

        public float getPosition() {
            return position;
        }

        public void setPosition(float position) {
            this.position = position;
        }

        public float getWidth() {
            return width;
        }

        public void draw(Canvas canvas, float x, float y) {
            // Turns the centre position into the left edge that drawText expects.
            x -= width / 2;
            canvas.drawText(text, 0, text.length(), x, y, rubyPaint);
        }
    }

    private class Segment {

        private String text;
        private boolean bold;
        private float width;
        private float charWidths[];

        public Segment(String text, boolean bold) {
            this.text = text;
            this.bold = bold;

            // Per-character widths let Chunk break between characters when wrapping.
            charWidths = new float[text.length()];
            if (bold) boldPaint.getTextWidths(text, charWidths);
            else textPaint.getTextWidths(text, charWidths);

            width = 0;
            for (float charWidth : charWidths) width += charWidth;
        }

        public int length() {
            return text.length();
        }

        public float[] getCharWidths() {
            return charWidths;
        }

        public Segment[] split(int pos) {
            return new Segment[]{
                    new Segment(text.substring(0, pos), bold),
                    new Segment(text.substring(pos), bold)
            };
        }

        public float draw(Canvas canvas, float x, float y) {
            if (bold) canvas.drawText(text, 0, text.length(), x, y, boldPaint);
            else canvas.drawText(text, 0, text.length(), x, y, textPaint);
            return width;
        }

    }

    private class Chunk {

        private Reading reading = null;

        private Vector<Segment> segments = new Vector<Segment>();

        private Vector<Float> widths = new Vector<Float>();

        private float width = 0;

        /**
         * The selection is clipped to this chunk's text, which gives up to three segments: plain
         * before, bold inside and plain after; a selection that misses the chunk leaves one plain
         * segment.
         */
        public Chunk(String reading, String text, int selStart, int selEnd) {
            if (reading.length() > 0) this.reading = new Reading(reading);
            if (selStart < text.length() && selEnd > 0 && selStart < selEnd) {
                int bs = Math.max(0, selStart);
                int be = Math.min(text.length(), selEnd);

                if (bs > 0)
                    segments.add(new Segment(text.substring(0, bs), false));

                if (be > bs)
                    segments.add(new Segment(text.substring(bs, be), true));

                if (be < text.length())
                    segments.add(new Segment(text.substring(be), false));

            } else segments.add(new Segment(text, false));

            computeWidths();
        }

        /**
         * Used for the remainder of a split chunk, which has no reading.
         */
        public Chunk(Vector<Segment> segments) {
            this.segments = segments;
            computeWidths();
        }

        public Reading positionReading(float x) {
            if (reading == null) return null;
            else {
                // Centre of the chunk: its left edge x plus half its width.
                reading.setPosition(x + width / 2);
                return reading;
            }
        }

        public Vector<Segment> getSegments() {
            return segments;
        }

        public Vector<Float> getWidths() {
            return widths;
        }

        /**
         * Without a reading there is one width per character, so the text can wrap anywhere; with
         * a reading there is a single total, so base and reading stay together. Widths are
         * appended, and each constructor calls this once.
         */
        private void computeWidths() {
            if (reading == null) {
                for (Segment segment : segments)
                    for (float w : segment.getCharWidths()) widths.add(w);
            } else {
                float w = 0.f;
                for (Segment segment : segments)
                    for (float charWidth : segment.getCharWidths()) w += charWidth;
                widths.add(w);
            }
            width = 0;
            for (Float aFloat : widths) width += aFloat;
        }

        /**
         * pos counts characters from the current segment's start. Example: segments "ab" and "cde"
         * split at 3 send "ab" whole to out1, then pos 1 splits "cde" into "c" for out1 and "de"
         * for out2.
         */
        public void split(int pos, Vector<Segment> out1, Vector<Segment> out2) {

            assert (reading == null);

            for (Segment segment : segments) {
                if (pos <= 0) {
                    out2.add(segment);
                } else if (pos >= segment.length()) {
                    out1.add(segment);
                } else {
                    Segment s[] = segment.split(pos);
                    out1.add(s[0]);
                    out2.add(s[1]);
                }
                pos -= segment.length();
            }
        }
    }

    private class Line {
        private Vector<Segment> segments = new Vector<Segment>();

        public int segmentCount() {
            return segments.size();
        }

        public void addSegments(Vector<Segment> segments) {
            this.segments.addAll(segments);
        }

        public void draw(Canvas canvas, float y) {
            // Raises the baseline by the descent so that descenders stay above y.
            y -= textPaint.descent();
            float x = 0;
            for (Segment segment : segments) x += segment.draw(canvas, x, y);
        }
    }

    private class ReadingLayout {
        private Vector<Reading> readings = new Vector<Reading>();
        private Vector<Float> positions = new Vector<Float>();

        public void addReading(Reading reading) {
            // Chunks without a reading pass null here, and it is ignored.
            if (reading != null) readings.add(reading);
        }

        public void layoutReadings() {
            // With no readings, positions stays empty and draw has nothing to paint.
            if (readings.size() == 0) return;

            float initialPositions[] = new float[readings.size()];
            for (int i = 0; i < readings.size(); i++)
                initialPositions[i] = readings.get(i).getPosition();

            // Rows relate offsets x to the initial centres p and widths w. Row 0 compares the
            // first reading's left edge with 0, and each middle row compares the distance between
            // neighbouring centres with half their summed widths. The last row compares the last
            // reading's right edge with totalWidth. PenaltyOptimizer.solve fills x, and the final
            // centres are p + x. With one reading, only the first and last rows exist.
            float A[][] = new float[readings.size() + 1][readings.size()];
            for (int i = 0; i < A.length; i++)
                for (int e = 0; e < A[0].length; e++) A[i][e] = 0.0f;

            A[0][0] = 1.0f;
            for (int i = 1; i < A.length - 1; i++) {
                A[i][i - 1] = -1.0f;
                A[i][i] = 1.0f;
            }
            A[A.length - 1][A[0].length - 1] = -1.0f;
            float b[] = new float[readings.size() + 1];
            b[0] = -initialPositions[0] + readings.get(0).getWidth() * 0.5f;

            for (int i = 1; i < b.length - 1; i++)
                b[i] = initialPositions[i - 1] - initialPositions[i] + 0.5f * (readings.get(i).getWidth() + readings.get(i - 1).getWidth());

            b[b.length - 1] = -totalWidth + initialPositions[initialPositions.length - 1] + 0.5f * readings.get(readings.size() - 1).getWidth();

            float x[] = new float[readings.size()];
            for (int i = 0; i < x.length; i++) x[i] = 0.0f;


            new PenaltyOptimizer(A, b).solve(x);

            for (int i = 0; i < x.length; i++) positions.add(x[i] + initialPositions[i]);
        }

        public void draw(Canvas canvas, float y) {
            y -= rubyPaint.descent();
            // Uses the optimised positions once layoutReadings has filled them, and otherwise the
            // initial centres.
            if (positions.size() == readings.size())
                //layout計算を計算した後
                for (int i = 0; i < positions.size(); i++)
                    readings.get(i).draw(canvas, positions.get(i), y);
            else //計算未：既存の位置を使う
                for (Reading reading : readings)
                    reading.draw(canvas, reading.getPosition(), y);
        }
    }
}
