package unnamed;

/**
 * Scroll arithmetic for a list window.
 */
public final class ScrollUtil {

    /**
     * 計算新的滾動的位置
     *
     * @param autoScroll 到頭時是否循環到另一端
     * @param selected 當前選中的選項
     * @param step 滾動量，正數向下，負數向上
     * @param windowSize 滾動窗體大小
     * @param optionCount 選項總數
     * @return 新的滾動的位置
     */
    public static int scrollPosition(boolean autoScroll, int selected, int step,
            int windowSize, int optionCount) {
        // Wraps to the start only from the exact last window position with autoScroll on.
        if (step > 0) { // 向下滾動
            if (selected == optionCount - windowSize && autoScroll) {
                return 0;
            }
        } else if (step < 0){ // 向上滾動
            if (selected == 0 && autoScroll) {
                return optionCount - windowSize;
            }
        }
        else{
            // A zero step leaves the position unchanged.
            return selected;
        }
        selected += step;
        // Clamps the result to 0..optionCount-windowSize. Example: 10 options, window 4, 5 plus 3
        // gives 6. If there are fewer options than the window, the result is 0.
        if (selected + windowSize >= optionCount) {
            selected = optionCount - windowSize;
        }
        if (selected < 0) {
            selected = 0;
        }
        return selected;
    }
}
