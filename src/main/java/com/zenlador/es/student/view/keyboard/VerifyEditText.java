package com.zenlador.es.student.view.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.CustomSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * 填空自定义View
 */
public class VerifyEditText extends AppCompatEditText {


    private float textSizeSp = 23;
    private float textSizePx;
    private int lineColor;
    private int textColor;
    private int charSpacing = 3;
    private int lineSpacing = 4;
    private int textLineLength;
    private int lineWidth;
    private int lineYOffset;
    private StringBuffer sb;      //已经填写的内容
    private String vet_text;      //已经填写的内容的字符串
    public String answer;         //作为答案的内容
    private Paint linePaint;
    private Paint textPaint;
    private List<Rect> lineCharRects; //每行的起止字符位置和宽度
    private int maxVisibleRows;
    private int totalCount;
    private boolean isInput;
    private int totalRows;
    private int maxLineWidth;
    private int width;
    private int height;
    private int scrollOffsetY;
    private int maxScrollOffsetY;
    private float lastTouchY;
    private boolean isDragging;
    private final int touchSlop;
    private CustomSwitch.OnCheckedChangeListener onCheckedChangeListener;
    private OnVerifyInputCompleteListener listener;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
        scrollOffsetY = 0;
        invalidate();
    }

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public VerifyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.VerifyEditText, defStyleAttr, 0);
        totalCount = t.getInt(R.styleable.VerifyEditText_vet_number, 10);
        isInput = t.getBoolean(R.styleable.VerifyEditText_vet_input, true);
        lineColor = t.getColor(R.styleable.VerifyEditText_vet_stroke_color, getColor(R.color.all_black));
        textColor = t.getColor(R.styleable.VerifyEditText_vet_text_color, getColor(R.color.color_262626));
        vet_text = t.getString(R.styleable.VerifyEditText_vet_text);
        maxVisibleRows = t.getInt(R.styleable.VerifyEditText_vet_max_visible_rows, 0);
        sb = new StringBuffer(vet_text);
        t.recycle();

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initView();
    }

    private void initView() {
        setBackground(null);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchY = event.getY();
                        isDragging = false;
                        imm.showSoftInput(VerifyEditText.this, 0);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float deltaY = lastTouchY - event.getY();
                        if (maxScrollOffsetY > 0 && (isDragging || Math.abs(deltaY) > touchSlop)) {
                            isDragging = true;
                            // Keep the parent from intercepting the gesture once this view scrolls its own rows.
                            getParent().requestDisallowInterceptTouchEvent(true);
                            scrollOffsetY = Math.max(0, Math.min(maxScrollOffsetY, scrollOffsetY + Math.round(deltaY)));
                            lastTouchY = event.getY();
                            invalidate();
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    default:
                        return true;
                }

            }
        });

        if (isInput) {
            setTextColor(getColor(android.R.color.transparent)); // 编辑模式下设置文本颜色为透明
        } else {
            setTextColor(textColor); // 浏览模式下设置文本颜色
        }
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.dp3));
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(getTextSize());
        textPaint.setLetterSpacing(getLetterSpacing());
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(getResources().getDimension(R.dimen.dp3));
        addTextChangedListener(textWatcher);
        lineCharRects = new ArrayList<>();
        calculateSizes();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * View大小发生变化时的回调
     * 用于计算动态的padding值
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        textLineLength = getResources().getDimensionPixelOffset(R.dimen.dp8);
        setPadding(textLineLength / 2, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    /**
     * 计算填空底部标识线的大小,
     */
    private void calculateSizes() {
        Rect textBounds = new Rect();
        textPaint.getTextBounds("m", 0, 1, textBounds);
        float baseline = textPaint.descent();
        int textHeight = textBounds.height();
        lineWidth = textBounds.width();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.dp3));
        lineYOffset = (int) (baseline + 2);
    }

    /**
     * 输入内容改变的回调
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!isInput)
            return;
        setTextColor(Color.TRANSPARENT);
        int count = totalCount;
        if (count <= 0) {
            return;
        }
        calculateSizes();
        calculateMultiLineLayout();
        if (totalRows <= 0 || lineCharRects.isEmpty()) {
            return;
        }

        int lineHeight = (int) (textPaint.descent() - textPaint.ascent());
        int fullTextHeight = totalRows * lineHeight + lineSpacing * (totalRows - 1);
        int visibleLines = maxVisibleRows > 0 ? Math.min(totalRows, maxVisibleRows) : totalRows;
        int visibleTextHeight = visibleLines * lineHeight + lineSpacing * (visibleLines - 1);
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        maxScrollOffsetY = Math.max(0, fullTextHeight - visibleTextHeight);
        scrollOffsetY = Math.min(scrollOffsetY, maxScrollOffsetY);
        int startY = getPaddingTop() + Math.max(0, (contentHeight - visibleTextHeight) / 2) - scrollOffsetY;

        int availWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int globalStartX = getPaddingLeft() + (availWidth - maxLineWidth) / 2;

        // 绘制每行字符
        for (int lineIdx = 0; lineIdx < totalRows; lineIdx++) {
            Rect lineRect = lineCharRects.get(lineIdx);
            int startChar = lineRect.left;
            int endChar = lineRect.top;
            int lineContentWidth = lineRect.right;

            int startX = globalStartX + (maxLineWidth - lineContentWidth) / 2;

            float textY = startY + lineHeight - textPaint.descent();
            float lineY = textY + lineYOffset;

            int currentX = startX;
            for (int i = startChar; i <= endChar; i++) {
                String oneChar = String.valueOf(answer.charAt(i));
                int slotWidth = getSlotWidth(oneChar);
                if (isLetter(oneChar)) {
                    if (!hasInputAt(i)) {
                        canvas.drawLine(currentX, lineY + 2, currentX + lineWidth, lineY + 2, linePaint);
                    }
                } else {
                    float textX = currentX + (slotWidth - textPaint.measureText(oneChar)) / 2;
                    canvas.drawText(oneChar, textX, textY + getSeparatorBaselineOffset(oneChar), textPaint);
                }
                currentX += slotWidth + charSpacing;
            }

            int inputWidth = startX;
            for (int i = startChar; i <= endChar; i++) {
                String oneChar = String.valueOf(answer.charAt(i));
                int slotWidth = getSlotWidth(oneChar);
                if (isLetter(oneChar) && hasInputAt(i)) {
                    String inputChar = String.valueOf(sb.charAt(i));
                    float textX = inputWidth + (slotWidth - textPaint.measureText(inputChar)) / 2;
                    canvas.drawText(inputChar, textX, textY, textPaint);
                }
                inputWidth += slotWidth + charSpacing;
            }

            startY += lineSpacing + lineHeight;
        }
    }

    private boolean isLetter(String charStr) {
        return "abcdefghijklmnopqrstuvwxyz".contains(charStr.toLowerCase());
    }

    private int getSlotWidth(String charStr) {
        if (isLetter(charStr)) {
            return lineWidth;
        }
        if (" ".equals(charStr)) {
            return Math.max(1, charSpacing * 2 + 2);
        }
        return Math.max(1, Math.round(textPaint.measureText(charStr)) + charSpacing * 2);
    }

    private int getSeparatorBaselineOffset(String charStr) {
        return "/".equals(charStr) ? 2 : 0;
    }

    private boolean hasInputAt(int answerIndex) {
        return answerIndex < sb.length() && isLetter(String.valueOf(sb.charAt(answerIndex)));
    }

    private void calculateMultiLineLayout() {
        if (totalCount <= 0 || lineWidth <= 0) {
            totalRows = 0;
            lineCharRects.clear();
            maxLineWidth = 0;
            return;
        }

        lineCharRects.clear();
        int availWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int currentLineWidth = 0;
        int startCharPos = 0;
        maxLineWidth = 0;

        for (int i = 0; i < totalCount; i++) {
            String oneChar = String.valueOf(answer.charAt(i));
            int charWidth = getSlotWidth(oneChar);
            int neededWidth = (i == startCharPos ? 0 : charSpacing) + charWidth;

            if (currentLineWidth + neededWidth > availWidth) {
                lineCharRects.add(new Rect(startCharPos, i - 1, currentLineWidth, 0));
                maxLineWidth = Math.max(maxLineWidth, currentLineWidth);
                startCharPos = i;
                currentLineWidth = charWidth;
            } else {
                currentLineWidth += neededWidth;
            }
        }

        if (startCharPos < totalCount) {
            lineCharRects.add(new Rect(startCharPos, totalCount - 1, currentLineWidth, 0));
            maxLineWidth = Math.max(maxLineWidth, currentLineWidth);
        }

        totalRows = lineCharRects.size();
    }


    @Override
    public void setTextSize(float size) {

        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSizePx);
        calculateSizes();
        calculateMultiLineLayout();
        invalidate();
    }

    public int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    public int sp2px(float spValue) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public void setIsInput(boolean isInput) {
        this.isInput = isInput;
    }

    public String setVet_text(boolean isdelete, String codes) {
        if (isdelete) {
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        } else {
            sb.append(codes);
        }
        vet_text = sb.toString();
        return vet_text;
    }

    public String setVet_text(String codes) {
        sb.setLength(0);
        sb.append(codes);
        vet_text = sb.toString();
        return vet_text;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        scrollOffsetY = 0;
        calculateMultiLineLayout();
        invalidate();
    }

    public void setListener(CustomSwitch.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        if (tag == null)
            return;
        else if (tag instanceof Integer) {
            if (((int) tag != 0)) {
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(((int) tag) >= 1);
                }
            }
        }

    }

    public void setOnVerifyInputCompleteListener(OnVerifyInputCompleteListener listener) {
        this.listener = listener;
    }

    public String getVerifyCode() {
        return sb.toString();
    }
}
