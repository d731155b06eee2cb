/*
 * Draws a gauge-style arc whose colored part grows toward a target value over a three-second
 * animation, with a dot marker at its leading end. setProgress clamps the target, rebuilds the
 * listeners, handler and animator, and starts the animator. On each animation frame the target is
 * scaled by the animated fraction, a dot bitmap is picked and the view is invalidated. onDraw
 * paints into a fresh offscreen bitmap, first a gray background arc and then the progress arc,
 * whose color branch follows the target while its sweep follows the animated value.
 */
package com.talnevia.lizhichuxing.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.talnevia.lizhichuxing.R;

public class SemicircleProgressBar extends View {
    private Paint progressPaint;
    /**
     * Used only as a sweep offset in drawProgress: spaceAngle - floatAngle is -27.5, so the
     * progress sweep gains 27.5 degrees, or 55 in the top bands.
     */
    private double spaceAngle = 22.5;
    /**
     * Degrees the arc reaches below the horizontal on each side: starting at 180 - 50 = 130 and
     * sweeping 180 + 100 = 280 leaves an 80-degree gap at the bottom.
     */
    private double floatAngle = 50;
    private int viewWidth, centerY, viewHeight;
    private float edgePadding, arcPadding;
    private float progressStrokeWidth, thinStrokeWidth;
    private int grayColor;
    private double progress = 0;
    private Paint arcPaint;
    private int initialDuration = 0;
    private float arcRadius;
    private double animatedProgress;//当前动画进度
    private ValueAnimator progressAnimator;
    private Handler handler;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    private Animator.AnimatorListener animatorListener;
    private float spacing;
    private Paint dotPaint;
    /**
     * Reused output buffers filled by PathMeasure.getPosTan in drawArcWithDot.
     */
    private float[] position;
    private float[] tangent;
    private Bitmap dotTop, dotLow, dotMid, dotHigh;//四个图标
    private Bitmap currentDot;
    private Paint defaultPaint;
    private RectF arcBounds;
    private Bitmap offscreenBitmap;
    private Canvas offscreenCanvas;
    private int drawCount = 0;
    private Matrix dotMatrix;

    public SemicircleProgressBar(Context context) {
        super(context);
        init(context);
    }

    public SemicircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SemicircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        progressPaint = new Paint();
        defaultPaint = new Paint();//这个画笔啥都不干
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.RED);

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        // Sizes come from dimension resources as pixel offsets, so the arc scales with density;
        // the 30 px dot circle in drawArcWithDot does not.
        thinStrokeWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp2);
        progressStrokeWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp12);
        arcPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp12);
        edgePadding = context.getResources().getDimensionPixelOffset(R.dimen.dp4);
        spacing = context.getResources().getDimensionPixelOffset(R.dimen.dp8);
        grayColor = context.getResources().getColor(R.color.percent_gray);
        position = new float[2];
        tangent = new float[2];
        // Each of the four is decoded separately from order_dot; the update listener switches
        // between them by animated value.
        dotTop = BitmapFactory.decodeResource(context.getResources(), R.drawable.order_dot);
        dotHigh = BitmapFactory.decodeResource(context.getResources(), R.drawable.order_dot);
        dotMid = BitmapFactory.decodeResource(context.getResources(), R.drawable.order_dot);
        dotLow = BitmapFactory.decodeResource(context.getResources(), R.drawable.order_dot);
        dotMatrix = new Matrix();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i("PercentVIew", "开始绘制"+drawCount);
        long start = System.currentTimeMillis();
        drawCount++;
        viewWidth = getWidth();
        viewHeight = getHeight();
        // A fresh transparent bitmap each frame, so the layer holds only what this frame draws;
        // the SRC_ATOP progress stroke relies on that to show only over the gray arc.
        offscreenBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        offscreenCanvas = new Canvas(offscreenBitmap);
        centerY = viewHeight / 2;
        // The radius follows the height only; the width just sets the horizontal center. With
        // height 400 px and 2 px per dp: 200 - 8 - 24 = 168.
        arcRadius = centerY - edgePadding - arcPadding;
        drawBackgroundArc(offscreenCanvas);
        drawProgress(animatedProgress, progress, offscreenCanvas);
        // Drawn with a null paint, so the composed layer lands on the view canvas unchanged.
        canvas.drawBitmap(offscreenBitmap, 0, 0, null);
        Log.i("PercentVIew", "绘制结束"+(System.currentTimeMillis() - start));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //画背景圆弧
    private void drawBackgroundArc(Canvas canvas) {
        arcPaint.setColor(grayColor);
        arcPaint.setStrokeWidth(thinStrokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setAntiAlias(true);
        //画背景
        arcPaint.setColor(grayColor);
        arcPaint.setStrokeWidth(progressStrokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        /*
         * 画一个跟进度条同样大的灰色圆弧
         */
        canvas.drawArc(new RectF(viewWidth / 2 - arcRadius, centerY - arcRadius, viewWidth / 2 + arcRadius, centerY + arcRadius), (float) (180 - floatAngle), (float) (180 + floatAngle * 2), false, arcPaint);
    }

    private void drawProgress(double rotateAngle, double progress, Canvas canvas) {
        // Maps the animated value onto degrees at 2.25 per unit, so 100 gives 225 and 40 gives 90.
        rotateAngle = 0.01 * rotateAngle * 225;
        progressPaint.setColor(getResources().getColor(R.color.c00D8C0));
        //Paint.Cap.ROUND,ROUND时多出的宽度为直径,BUTT时为0
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);

        progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // The shader, picked by the target value, replaces the paint color for the arc strokes;
        // below 1 no branch matches, so a shader left by an earlier draw stays on the paint.
        if (progress >= 1 && progress <= 20) {
            int[] progressColors = {getResources().getColor(R.color.ff3e02), getResources().getColor(R.color.ff3e02)};
            // Centered on the arc center, so the gradient runs around the circle from angle 0 at 3
            // o'clock, with color stops at the given fractions of a full turn.
            SweepGradient sweepGradient = new SweepGradient(viewWidth / 2, centerY, progressColors, new float[]{0.2f, 0.7f});
            progressPaint.setShader(sweepGradient);
        } else if (progress > 20 && progress < 60) {
            int[] progressColors = {getResources().getColor(R.color.ff3e02), getResources().getColor(R.color.ff3e02)};
            SweepGradient sweepGradient = new SweepGradient(viewWidth / 2, centerY, progressColors, new float[]{0.5f, 0.7f});
            progressPaint.setShader(sweepGradient);
        } else if (progress >= 60 && progress <= 90) {
            int[] progressColors = {getResources().getColor(R.color.c00D8C0),
                    getResources().getColor(R.color.c00D8C0),
                    getResources().getColor(R.color.c00D8C0),
                    getResources().getColor(R.color.c00D8C0),
                    getResources().getColor(R.color.c00D8C0)};
            SweepGradient sweepGradient = new SweepGradient(viewWidth / 2, centerY, progressColors, new float[]{0.25f, 0.35f, 0.5f, 0.7f, 0.8f});
            progressPaint.setShader(sweepGradient);
        } else if (progress > 90) {
            int[] progressColors = {getResources().getColor(R.color.c00D8C0),
                    getResources().getColor(R.color.c00D8C0),
                    getResources().getColor(R.color.c00D8C0),
                    getResources().getColor(R.color.c00D8C0),
                    getResources().getColor(R.color.c00D8C0),
                    getResources().getColor(R.color.c00D8C0),
            };
            SweepGradient sweepGradient = new SweepGradient(viewWidth / 2, centerY, progressColors, new float[]{0.2f, 0.4f, 0.5f, 0.7f, 0.9f, 1f});
            Log.e("sweepGradient", sweepGradient + "");
            progressPaint.setShader(sweepGradient);
        }
        //画进度
        if (progress < 1) {
            // Branches follow the target, sweeps the animated value. A target below 1 keeps the
            // animated value at 0, so the sweep is 0 and no dot is drawn. Target 80 at half time
            // gives animated 40, rotateAngle 90 and sweep 90 + 27.5 = 117.5. Target 100 at the end
            // gives 225 + 55 = 280, the full background sweep.
            drawArcWithDot(((float) (180 - floatAngle)), (float) rotateAngle, canvas, currentDot, grayColor);
        } else if (progress >= 1 && progress < 60) {
            drawArcWithDot(((float) (180 - floatAngle)), (float) (rotateAngle - (spaceAngle - floatAngle)), canvas, currentDot, getResources().getColor(R.color.ff3e02));
        } else if (progress >= 60 && progress <= 90) {
            drawArcWithDot(((float) (180 - floatAngle)), (float) (rotateAngle - (spaceAngle - floatAngle)), canvas, currentDot, getResources().getColor(R.color.c00D8C0));
        } else if (progress >= 90 && progress <= 100) {
            // Exactly 90 was already taken by the previous branch, so this one covers above 90 up
            // to 100 and adds 55 degrees instead of 27.5.
            Log.e("roateAngel", rotateAngle + "");
            Log.e("spaceAngle", spaceAngle + "");
            Log.e("floatAngel", floatAngle + "");
            Log.e("toDegree", String.valueOf((float) (rotateAngle - 2 * (spaceAngle - floatAngle))));
            drawArcWithDot(((float) (180 - floatAngle)), (float) (rotateAngle - 2 * (spaceAngle - floatAngle)), canvas, currentDot, getResources().getColor(R.color.c00D8C0));
        } else if (progress > 100) {
            drawArcWithDot(((float) (180 - floatAngle)), (float) (rotateAngle - 2 * (spaceAngle - floatAngle)), canvas, currentDot, getResources().getColor(R.color.c00D8C0));
        }
    }

    private void drawArcWithDot(float startAngle, float toDegree, Canvas canvas, Bitmap dot, int color) {
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Kept in a field and reused for the path below, so arc and marker share the same bounds.
        arcBounds = new RectF(viewWidth / 2 - arcRadius, centerY - arcRadius, viewWidth / 2 + arcRadius, centerY + arcRadius);
        canvas.drawArc(arcBounds, startAngle, toDegree, false, progressPaint);
        // A zero sweep draws only the empty arc; the path and marker are skipped.
        if (toDegree != 0) {
            Path path = new Path();
            path.addArc(arcBounds, startAngle, toDegree);
            PathMeasure pathMeasure = new PathMeasure(path, false);
            // The full path length gives the end point, where the sweep stops, as position.
            pathMeasure.getPosTan((pathMeasure.getLength() * 1f / 1f), position, tangent);
            dotMatrix.reset();
            // Shifts the bitmap so its center sits on that end point.
            dotMatrix.postTranslate(position[0] - dot.getWidth() / 2, position[1] - dot.getHeight() / 2);
            canvas.drawPath(path, progressPaint);
            canvas.drawBitmap(dot, dotMatrix, dotPaint);
            // The color is set after the bitmap is drawn and before the circle, so it applies to
            // the 30 px circle.
            dotPaint.setColor(color);
            canvas.drawCircle(position[0], position[1], 30, dotPaint);
        }
    }


    /**
     * Clamps input: below 1 becomes 0, above 99 becomes 100, so 0.5 gives 0 and 99.5 gives 100.
     * Every call ends an earlier animator, with its listeners, then builds fresh listeners, handler
     * and animator and starts it.
     */
    public void setProgress(double progress) {
        if (progress < 1) {
            progress = 0;
        } else if (progress > 99) {
            progress = 100;
        }
        this.progress = progress;
        if (progressAnimator != null) {
            // without its listeners, so that its end strips nothing from the next animator
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.end();
            // A 0 message still queued from a finished earlier run would reach handleMessage,
            // which reads the progressAnimator field and would strip the listeners of the animator
            // about to be built.
            handler.removeMessages(0);
        }
        // createAnimator attaches the listener fields built here, so these three calls must keep
        // this order.
        createListeners();
        createHandler();
        createAnimator();
        progressAnimator.start();
    }

    private void createListeners() {
        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue is a Float from ofFloat(0, 1). Target 80 at fraction 0.5 gives
                // 40, which picks dotMid.
                animatedProgress = (float) animation.getAnimatedValue() * SemicircleProgressBar.this.progress;
                if (animatedProgress >= 0 && animatedProgress <= 20) {
                    currentDot = dotLow;
                } else if (animatedProgress > 20 && animatedProgress <= 60) {
                    currentDot = dotMid;
                } else if (animatedProgress > 60 && animatedProgress <= 90) {
                    currentDot = dotHigh;
                } else {
                    currentDot = dotTop;
                }
                invalidate();
            }
        };
        animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Posts message 0 so the handler detaches this animator's listeners after the end
                // callback returns.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
    }


    private void createHandler() {
        // Created on the calling thread and bound to its Looper, so setProgress must run on a
        // thread with a Looper, such as the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Reads the progressAnimator field at handling time, which is why
                        // setProgress drops pending 0 messages before replacing it.
                        progressAnimator.removeAllUpdateListeners();
                        progressAnimator.removeAllListeners();
                        break;
                    case 1:
                        invalidate();
                        break;
                }
            }
        };
    }

    private void createAnimator() {
        progressAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(initialDuration);
        // Replaces the duration set on the line above, so each run lasts 3000 ms.
        progressAnimator.setDuration(2000 + 1000);
        progressAnimator.addUpdateListener(updateListener);
        progressAnimator.addListener(animatorListener);
    }

}
