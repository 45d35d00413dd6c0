/*
 * A SurfaceView that plays one level. When its surface is first created, it scales bitmaps and
 * speeds to the view size, builds the circles from the level's per-life counts, and starts a
 * RenderingThread with itself as the Rendered target. Each draw locks the canvas, renders, then
 * advances circles and bullets and resolves hits through SystemFunctions.makeBangs. The level ends
 * when no bullets and only immortal circles remain: the click count is stored and the activity
 * finishes. The game objects live in static fields of SystemFunctions, SystemResources and
 * SystemVariables. Destroying the surface stops and joins the thread; a later surface event starts
 * a new thread on the same objects without rebuilding them.
 */
package ru.elbevia.games.circlesera.bbb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.elbevia.games.circlesera.bbb.R;
import ru.elbevia.games.circlesera.bbb.draw.DrawingFunctions;
import ru.elbevia.games.circlesera.bbb.entity.BulletCircle;
import ru.elbevia.games.circlesera.bbb.entity.Circle;
import ru.elbevia.games.circlesera.bbb.entity.Level;
import ru.elbevia.games.circlesera.bbb.entity.LevelsList;
import ru.elbevia.games.circlesera.bbb.entity.Point;
import ru.elbevia.games.circlesera.bbb.rendering.Rendered;
import ru.elbevia.games.circlesera.bbb.rendering.RenderingThread;
import ru.elbevia.games.circlesera.bbb.service.BulletCreationService;
import ru.elbevia.games.circlesera.bbb.service.CirclesCreationService;
import ru.elbevia.games.circlesera.bbb.service.ScoresService;
import ru.elbevia.games.circlesera.bbb.utils.Constants;
import ru.elbevia.games.circlesera.bbb.utils.SystemFunctions;
import ru.elbevia.games.circlesera.bbb.utils.SystemResources;
import ru.elbevia.games.circlesera.bbb.utils.SystemVariables;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, Rendered {
    private RenderingThread renderingThread;

    private long fps;
    private long frame;
    private long prevTime;

    /**
     * Taps made in this attempt; it is the score stored when the level ends.
     */
    private int currentClickCount;
    private int yourBestClickCount;
    private int currentBestClickCount;
    /**
     * Set once the end condition has fired, so scoring and finish() are not repeated by later
     * frames.
     */
    private boolean gameFinished;

    private Paint paint;

    private Activity activity;
    /**
     * Number of immortal circles created; the end check subtracts it because those circles are
     * never removed by hits.
     */
    private int countBlacks;

    public GameView(Context context) {
        super(context);
        // The context must be an Activity, or the cast throws; it is used for finish() and for
        // storing the score.
        activity = (Activity) context;
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/ballbold.ttf");

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(24);
        paint.setTypeface(tf);
        paint.setAntiAlias(true);

        // Registers this view for surface events, so the level starts only once a sized surface
        // exists.
        getHolder().addCallback(this);
    }

    /**
     * Must run after layout, because both initGame overloads read getWidth and getHeight. The
     * bitmaps and speeds are rebuilt before the objects; an older thread is only told to stop,
     * then a new one is started.
     */
    public void startLevel() {
        initGame();
        Level level = LevelsList.getInstance().getLevelByIndex(SystemVariables.getLevelId());
        gameFinished = false;

        if (renderingThread != null && renderingThread.isRun()) {
            renderingThread.setRun(false);
        }

        initGame(level);
        renderingThread = new RenderingThread(this, true, false);
        renderingThread.start();
    }

    public void initGame(Level level) {
        // инициализация всех игровых объектов
        // границы поля
        SystemFunctions.setLeftX(0);
        // The field bounds are the full view, from (0,0) to (width,height).
        SystemFunctions.setRightX(getWidth());
        SystemFunctions.setTopY(0);
        SystemFunctions.setBottomY(getHeight());

        currentClickCount = 0;
        yourBestClickCount = level.getYourBestClicks();
        currentBestClickCount = level.getCurrentBestClicks();

        List<Circle> drawableList = new ArrayList<>();
        SystemFunctions.setFieldDrawableObjectsCircles(drawableList);

        // сделаем свой генератор кругов
        countBlacks = 0;
        // counts[i] is the number of circles with life i for i 0 to 2, and counts[3] the number of
        // immortal ones, so the array needs at least four entries; e.g. {2,0,1,3} creates two
        // life-0 circles, one life-2 circle and three immortal ones, with countBlacks ending at 3.
        for (int live = 0; live < 4; ++live) {
            for (int i = 0; i < level.getCounts()[live]; ++i) {
                if (live == 3) {
                    drawableList.add(CirclesCreationService.getInstance().create(level.getCircleType(), Constants.IMMORTAL_LIFE));
                    countBlacks++;
                } else {
                    drawableList.add(CirclesCreationService.getInstance().create(level.getCircleType(), live));
                }
            }
        }

        // A new empty bullet list replaces any left from an earlier start.
        List<BulletCircle> bulletList = new ArrayList<>();
        SystemFunctions.setFieldDrawableObjectsBullet(bulletList);
    }

    private void initGame() {
        // номинальные размеры экрана, относительно которых масштабируются объекты
        final double mx = 320.0, my = 402.0;

        final double md = mx * my;

        final double nd = getWidth() * getHeight();

        // Diameter grows with the square root of the area ratio, giving radius 15 at the reference
        // size; at 640 by 804 the ratio is 4, so bubbles are 60 across and bullets (radius 5) are
        // 20 across.
        double circleSize = 2 * Math.sqrt(nd / md * 15 * 15);
        double circleBulletSize = 2 * Math.sqrt(nd / md * 5 * 5);

        double scaleX = 1.0 * getWidth() / mx;
        double scaleY = 1.0 * getHeight() / my;
        // Speeds use the mean of the two axis scales; at 640 by 804 both are 2, so bubble speed
        // becomes 120 and bullet speed 260.
        double averageScale = (scaleX + scaleY) / 2;

        // базовая скорость пузырей и пуль
        double baseSpeed = 60;
        double baseBulletSpeed = 130;

        double bubbleSpeed = baseSpeed * averageScale;
        double bulletSpeed = baseBulletSpeed * averageScale;

        SystemVariables.setContext(activity);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blue_b);
        Matrix scaleMatrix = new Matrix();
        // Each bubble is stretched to a circleSize square whatever the source aspect ratio.
        scaleMatrix.setScale((float) (circleSize / bitmap.getWidth()), (float) (circleSize / bitmap.getHeight()));
        SystemResources.setBlueBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix, true));

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.darkblue_b);
        Matrix scaleMatrix2 = new Matrix();
        scaleMatrix2.setScale((float) (circleSize / bitmap.getWidth()), (float) (circleSize / bitmap.getHeight()));
        SystemResources.setDarkBlueBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix2, true));

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.purple_b);
        Matrix scaleMatrix3 = new Matrix();
        scaleMatrix3.setScale((float) (circleSize / bitmap.getWidth()), (float) (circleSize / bitmap.getHeight()));
        SystemResources.setPurpleBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix3, true));

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.black_b);
        Matrix scaleMatrix4 = new Matrix();
        scaleMatrix4.setScale((float) (circleSize / bitmap.getWidth()), (float) (circleSize / bitmap.getHeight()));
        SystemResources.setBlackBigBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix4, true));

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_new);

        // The background is only scaled up, by the larger axis factor so it covers both
        // dimensions; e.g. a 400 by 600 image in an 800 by 900 view gives factors 2 and 1.5, uses
        // 2 and becomes 800 by 1200.
        if (bitmap.getWidth() < getWidth() || bitmap.getHeight() < getHeight()) {
            Matrix scaleMatrixB = new Matrix();
            float factor = (float) Math.max((1.0 * getWidth() / bitmap.getWidth()), (1.0 * getHeight() / bitmap.getHeight()));
            scaleMatrixB.setScale(factor, factor);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrixB, true);
        }

        SystemResources.setBg(bitmap);

        // Bullets reuse the blue bubble drawable, scaled down to the bullet diameter.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blue_b);
        Matrix scaleMatrix6 = new Matrix();
        scaleMatrix6.setScale((float) (circleBulletSize / bitmap.getWidth()), (float) (circleBulletSize / bitmap.getHeight()));
        SystemFunctions.setBulletBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix6, true));

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.yellow_bullet);
        Matrix scaleMatrix7 = new Matrix();
        scaleMatrix7.setScale((float) (circleBulletSize / bitmap.getWidth()), (float) (circleBulletSize / bitmap.getHeight()));
        SystemFunctions.setYellowBulletBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix7, true));

        // Both speeds are truncated to whole numbers.
        SystemFunctions.setBulletSpeed((int) bulletSpeed);
        SystemVariables.setCircleSpeed((int) bubbleSpeed);
    }

    @Override
    public void draw() {
        Canvas canvas = null;
        SurfaceHolder surfaceHolder = getHolder();
        try {
            // lockCanvas can return null when the surface is not ready, and the frame is then
            // skipped entirely.
            canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                synchronized (surfaceHolder) {
                    // Drawing happens before updating, so each frame shows the state from before
                    // this step's movement and hits.
                    onDraw(canvas);
                    update();
                }
            }
        } finally {
            if (canvas != null) {
                // Unlocking in finally posts the canvas even if drawing or updating throws.
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public void update() {
        // фунция обновления игровых объектов
        Iterator<Circle> cursorCircle = SystemFunctions.getFieldDrawableObjectsCircles().iterator();
        while (cursorCircle.hasNext()) {
            Circle entity = cursorCircle.next();
            entity.update();
        }

        int prevBulletSize = SystemFunctions.getFieldDrawableObjectsBullet().size();
        // An indexed loop that re-reads the size each time is used because a bullet's update can
        // change the list, which would make an ArrayList iterator throw.
        for (int i = 0; i < SystemFunctions.getFieldDrawableObjectsBullet().size(); ++i) {
            SystemFunctions.getFieldDrawableObjectsBullet().get(i).update();
            // When the size changed, the index steps back so the bullet shifted into slot i still
            // gets its update.
            if (SystemFunctions.getFieldDrawableObjectsBullet().size() != prevBulletSize) {
                prevBulletSize = SystemFunctions.getFieldDrawableObjectsBullet().size();
                --i;
            }
        }

        SystemFunctions.makeBangs();

        // уровень завершён, когда не осталось пуль и уязвимых пузырей
        if (SystemFunctions.getFieldDrawableObjectsBullet().size() == 0 && SystemFunctions.getFieldDrawableObjectsCircles().size() - countBlacks == 0 && !gameFinished) {
            gameFinished = true;
            ScoresService.getInstance().storeNewScore(activity, SystemVariables.getLevelId(), currentClickCount);
            activity.finish();
        }
    }

    // отрисовка
    @Override
    protected void onDraw(Canvas canvas) {
        DrawingFunctions.getInstance().drawBackground(canvas, getWidth(), getHeight(), SystemResources.getBg());
        DrawingFunctions.getInstance().drawFieldObjects(canvas, SystemFunctions.getFieldDrawableObjectsCircles());
        DrawingFunctions.getInstance().drawFieldObjects(canvas, SystemFunctions.getFieldDrawableObjectsBullet());

        // Shows current clicks / your best or "-" / current best or "?", e.g. "3 / - / 7" before
        // any personal record.
        String text = String.valueOf(currentClickCount) + " / " + ((yourBestClickCount > 0) ? String.valueOf(yourBestClickCount) : "-") + " / " + ((currentBestClickCount > 0) ? String.valueOf(currentBestClickCount) : "?");

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The baseline sits at the font's ascent, so the top of the text touches the top of the
        // view, 5 pixels from the left.
        canvas.drawText(text, 5, Math.abs((float) fm.ascent), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift counts, so each tap adds one click and one firing at the tap point.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            currentClickCount++;
            BulletCreationService.getInstance().fourSide(new Point(event.getX(), event.getY()), true);
        }
        // Consuming every event keeps the gesture's later events, including ACTION_UP, coming to
        // this view.
        return true;
    }

    public void stopRenderProcess() {
        // Requires a started thread; after asking it to stop, join is retried through interrupts
        // until the thread has ended.
        renderingThread.setRun(false);
        boolean retry = true;
        while (retry) {
            try {
                renderingThread.join();
                retry = false;
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // запуск только при создании
        if (renderingThread == null) {
            // The first creation builds the level and starts a thread; after a destroy the old
            // thread has stopped, so only a new thread is started and the existing objects carry
            // on.
            startLevel();
        } else if (!renderingThread.isRun()) {
            renderingThread = new RenderingThread(this, true, false);
            renderingThread.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Restarts rendering on a size or format change only if it had stopped, without rebuilding
        // the level for the new size.
        if (renderingThread != null && !renderingThread.isRun()) {
            renderingThread = new RenderingThread(this, true, false);
            renderingThread.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Blocks until the rendering thread has finished, so it no longer draws on the surface
        // being destroyed.
        stopRenderProcess();
    }
}
