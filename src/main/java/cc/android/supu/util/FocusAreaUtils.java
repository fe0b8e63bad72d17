package cc.android.supu.util;

import android.graphics.Rect;

/**
 * 触摸点换算为相机对焦/测光区域（-1000~1000坐标）
 */
public class FocusAreaUtils {

    private FocusAreaUtils() {
    }

    /**
     * @param width 对焦框宽
     * @param height 对焦框高
     * @param coefficient 区域放大系数
     * @param x 触摸点屏幕x
     * @param y 触摸点屏幕y
     * @param previewLeft 预览区左
     * @param previewRight 预览区右
     * @param previewTop 预览区上
     * @param previewBottom 预览区下
     */
    public static Rect calculateTapArea(int width, int height, float coefficient, float x, float y,
                                        int previewLeft, int previewRight, int previewTop, int previewBottom) {
        int areaWidth = (int) (width * coefficient);
        int areaHeight = (int) (height * coefficient);
        int previewWidth = Math.max(1, previewRight - previewLeft);
        int previewHeight = Math.max(1, previewBottom - previewTop);
        int centerX = (int) ((x - previewLeft) * 2000 / previewWidth - 1000);
        int centerY = (int) ((y - previewTop) * 2000 / previewHeight - 1000);
        int halfW = areaWidth * 1000 / previewWidth;
        int halfH = areaHeight * 1000 / previewHeight;
        int left = clamp(centerX - halfW);
        int top = clamp(centerY - halfH);
        int right = clamp(centerX + halfW);
        int bottom = clamp(centerY + halfH);
        return new Rect(left, top, right, bottom);
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }
}
