/*
 * Turns a view about its Y axis over 1500 ms, using a Camera to build each frame's matrix and
 * pivoting at the given center point. The Camera is created in initialize, which the animation
 * framework calls before any applyTransformation. In the second half of the run the angle is
 * shifted by 180 degrees, so the view is never drawn mirrored.
 */
package com.taldera.calling;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class UnlockAnimation extends Animation {
    public final static boolean ROTATE_DECREASE = true;   // 默认正向从左到右
    public final static boolean ROTATE_INCREASE = false;
    public final static long DURATION = 1500;   // 动画时长毫秒

    private final float centerX;
    private final float centerY;
    private Camera camera;
    private final boolean type;
    /**
     * Static, so it is shared by all instances, and each constructor resets it to 0; a depth
     * change made before construction is lost.
     */
    public static float DEPTH_Z = 0;   // 旋转的深度，即X轴旋转效果幅度的大小

    public UnlockAnimation(float centerX, float centerY, boolean type) {
        this.centerX = centerX;
        this.centerY = centerY;
        DEPTH_Z = 0;
        this.type = type;
        setDuration(DURATION);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final Matrix matrix = t.getMatrix();

        /** 以下if-else部分
         *  功能1：设置了每一旋转动画的起止角度 */
        float fromDegress;
        float toDegress;

        // ROTATE_DECREASE sweeps from 0 to 180 degrees; any other type sweeps from 360 down to
        // 180.
        if (type == ROTATE_DECREASE) {   // 控制动画左旋或右即实现Y轴，decrease/increase
            fromDegress = 0.0f;
            toDegress = 180.0f;
        } else {
            if (type == ROTATE_DECREASE) {
                fromDegress = 0.0f;
                toDegress = 0.0f;
            } else {
                fromDegress = 360f;
                toDegress = 180;
            }
        }
        // 该表达式的结果把帧动画又分解为ImageView(源图像)沿Y轴旋转的0度-180度，和ImageView(目标图像)
        // 从沿Y轴旋转的180度-360度 这两个动画，本质上把原帧动画分解成两个原帧动画，一个显示源图像的部分
        // 动画，另一个显示目标图像的部分动画
        float degress = fromDegress + (toDegress - fromDegress) * interpolatedTime;

        /** 以下if部分
         *  功能1：在旋转动画执行到一半时把ImaveView替换为另外一种显示效果 */
        final boolean needReverseImage = (interpolatedTime > 0.5f);
        // Past the midpoint the angle drops by 180: for ROTATE_DECREASE at t=0.75 the sweep gives
        // 135, which becomes -45, so the view faces forward again.
        if (needReverseImage) {
            degress -= 180;
        }

        // 以下部分实现了复合动画的功能1，Z轴效果即X轴动画旋转幅度深度
        float z = DEPTH_Z * (0.5f - Math.abs(interpolatedTime - 0.5f));

        // 以下实现了平移，缩放及常规旋转的复合动画,实现了旋转中心点的变化，其参数坐标系是当前Layout容器的不是View本身
        camera.save();   // 要注意camera前后位置不能颠来倒去，多个矩阵效果的实现有依赖顺序的
        // z is largest at the midpoint (DEPTH_Z*0.5) and 0 at both ends, so the view moves by
        // depth only while it turns.
        camera.translate(0.0f, 0.0f, z);   // 平移动画，一般与缩放及动画的复合动画一起时才执行，作为原始的图像的尺寸坐标的变化
        camera.rotateY(degress);   // 执行了Y轴旋转
        camera.getMatrix(matrix);   // 把camera计算好的变形效果换算成矩阵的形式赋予t
        // restore undoes this frame's camera changes so the next frame starts fresh; the pre and
        // post translations that follow move the rotation pivot to centerX and centerY.
        camera.restore();
        // 通过pre*方法设置的动画变换在动画开始前执行 将变形的中心点设置在图像中心
        matrix.preTranslate(-centerX, -centerY);
        // (valueX, valueY) 表示绝对位置，当前的动画表示方法中的变形的中心点取决于每个图像自身的中心
        matrix.postTranslate(centerX, centerY);
    }
}
