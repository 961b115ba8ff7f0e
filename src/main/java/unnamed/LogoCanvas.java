/*
 * Runs the start-up splash on its own thread. The constructor goes full screen on a fixed 240x320
 * area, loads the images, makes itself the current display and starts run. run walks three phases
 * driven by static flags that paint also reads. First comes a 2-second logo, then a wait until
 * keyPressed records a sound choice, then one step per row of script, each repainted and then
 * slept. However run ends, its finally block hands over to the main canvas and GameScreen2 and
 * drops the images.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMIDlet;

public final class LogoCanvas extends Canvas implements Runnable {
    private int screenWidth;
    private int screenHeight;
    private GameMIDlet midlet;
	/**
	 * These flags and sequenceIndex are static, so they are shared by every instance and keep
	 * their values after a run. The constructor does not reset them.
	 */
	private static boolean soundEnabled = false;
	private static boolean playingSequence = true;  
	private static boolean showingLogo = true;  
	private static boolean waitingInput = true;  
	private Image soundPrompt;
	private Image logoImage;
	private volatile Thread thread;
	/**
	 * Zero until the first script step has finished. run uses it to keep at least frameDelay
	 * milliseconds between steps.
	 */
	private long lastFrameTime = 0L;
	private static int frameDelay = 40;
	private boolean firstRun = true;
	private Image logoLeft = null;
	private Image logoRight = null;
	private Image background = null;
	private Image[] logoFrames; 
 
	private static int sequenceIndex = 0;  
 
	/**
	 * Centre x of the three logo columns, in coordinates translated by (32, 56): 35, 88 and 140.
	 */
	private int[] xPositions = new int[]{35, 35+53, 35+105};  
	/**
	 * Y offsets that are added to 100 for ordinary frames.
	 */
	private int[] offsets = new int[]{16, 14, 5, 1, -3, -2, 2};  
	/**
	 * These evaluate to 18, 15, -2 and 0. For image code 5 they pick logoLeft, logoFrames[5],
	 * logoRight or nothing.
	 */
	private int[] markers = new int[]{18, 18-3, 18-20, 18-18};  
 
	/**
	 * One row per step. For column i, entry 2i is the image code and entry 2i + 1 is its offset or
	 * marker. Entry 6 is the sleep in milliseconds for that step: 500 for the first row, 1000 for
	 * the last, frameDelay otherwise. Example: the first row draws logoFrames[2], [0] and [1] at x
	 * 35, 88 and 140, y 102, then waits 500 ms.
	 */
	private int[][] script = new int[][]{  
	        {2, offsets[6], 0, offsets[6], 1, offsets[6], 500},  
	        {2, offsets[2], 0, offsets[2], 1, offsets[2], frameDelay},  
	        {2, offsets[1], 0, offsets[1], 1, offsets[1], frameDelay},  
	        {2, offsets[0], 0, offsets[0], 1, offsets[0], frameDelay, 2},  
	        {-1, markers[0], -1, markers[0], -1, markers[0], frameDelay},  
	        {-1, markers[0], 5, markers[0], -1, markers[0], frameDelay},  
	        {-1, markers[0], 5, markers[1], -1, markers[0], frameDelay},  
	        {-1, markers[0], 5, markers[2], -1, markers[0], frameDelay},  
	        {-1, markers[0], 5, markers[3], -1, markers[0], frameDelay},  
	        {-1, markers[0], 5, markers[0], -1, markers[0], frameDelay},  
	        {-1, markers[0], 5, markers[1], 5, markers[0], frameDelay, 1},  
	        {-1, markers[0], 5, markers[2], 5, markers[1], frameDelay},  
	        {5, markers[0], 5, markers[3], 5, markers[2], frameDelay},  
	        {5, markers[1], 5, markers[0], 5, markers[3], frameDelay},  
	        {5, markers[2], 5, markers[1], 5, markers[0], frameDelay},  
	        {5, markers[3], 5, markers[2], 5, markers[1], frameDelay},  
	        {5, markers[0], 5, markers[3], 5, markers[2], frameDelay},  
	        {5, markers[1], 5, markers[0], 5, markers[3], frameDelay},  
	        {5, markers[2], 2, offsets[0], 5, markers[0], frameDelay},  
	        {5, markers[3], 2, offsets[1], 5, markers[1], frameDelay},  
	        {5, markers[0], 2, offsets[2], 5, markers[2], frameDelay},  
	        {5, markers[1], 2, offsets[3], 5, markers[3], frameDelay},  
	        {5, markers[2], 2, offsets[4], 5, markers[0], frameDelay},  
	        {5, markers[3], 2, offsets[5], 5, markers[1], frameDelay},  
	        {3, offsets[0], 2, offsets[6], 5, markers[2], frameDelay},  
	        {3, offsets[1], 2, offsets[6], 5, markers[3], frameDelay},  
	        {3, offsets[2], 2, offsets[6], 5, markers[0], frameDelay},  
	        {3, offsets[3], 2, offsets[6], 5, markers[1], frameDelay},  
	        {3, offsets[4], 2, offsets[6], 5, markers[2], frameDelay},  
	        {3, offsets[5], 2, offsets[6], 5, markers[3], frameDelay},  
	        {4, offsets[0], 2, offsets[6], 3, offsets[6], frameDelay},  
	        {4, offsets[1], 2, offsets[6], 3, offsets[6], frameDelay},  
	        {4, offsets[2], 2, offsets[6], 3, offsets[6], frameDelay},  
	        {4, offsets[6], 2, offsets[6], 3, offsets[6], 1000}  
	    };  

    public final void hideNotify() {}

    public final void showNotify() {}
	    
    public LogoCanvas(GameMIDlet gameMIDlet, GameScreen2 gameScreen2) {
		setFullScreenMode(true);
		midlet = gameMIDlet;
        screenWidth = 240;
        screenHeight = 320;

		// Images are loaded before the canvas is shown and the thread starts, so the first repaint
		// finds them.
		loadImages();
	    Display.getDisplay(midlet).setCurrent(this);
	    thread = new Thread(this); // 创建画面线程
	    thread.start();        
	}

    public final void keyPressed(int keyCode)
    {
        // Only acts during the wait phase after the logo. Key code -6 turns sound on, -7 turns it
        // off, and either one ends the wait. Other keys are ignored.
        if (waitingInput && !showingLogo)
        {
            if (keyCode == -6) {
				soundEnabled = true;
                playingSequence = true;
                waitingInput = false;
	        }
			else if (keyCode == -7) {
				soundEnabled = false;
				playingSequence = true;
				waitingInput = false;
			}
        }      
    }
    public final void  keyReleased(int keyCode) {}  
    protected final void pointerPressed(int x, int y) {}  
    public final void run() {
		try {
            // 阶段0：Logo显示阶段
            if (showingLogo) {
                int timeout = 0;
                // 20 passes of 100 ms each give the 2-second logo phase. Each repaint is flushed
                // with serviceRepaints before the sleep.
                while(timeout < 20) { // 2秒超时
                    timeout++;
                    repaint();
                    serviceRepaints();
                    Thread.sleep(100);
                }
                showingLogo = false;
            }
			if (firstRun) {
                firstRun = false;
            }
			// 阶段1：等待声音选择
            while(waitingInput) {
                // Polls every 200 ms until keyPressed, running on the event thread, clears
                // waitingInput.
                repaint();
                serviceRepaints();
                Thread.sleep(200);
            }
            // 阶段2：Logo动画阶段
            while(playingSequence) {
                // 播放Logo音乐
                if (sequenceIndex == 0 && soundEnabled) {
                    // Music is loaded and started only on the first step and only when sound was
                    // chosen. The playing flag is refreshed on every step.
                    MidiPlayer.getInstance().playResource("/logo/sound1.mid", "audio/midi");
                }
                if (sequenceIndex == 0 && soundEnabled) {
                    MidiPlayer.getInstance().startPlayer(); 
                }
                MidiPlayer.getInstance().playing = soundEnabled;
                
                // 更新画面
                repaint();
                // Flushing the repaint makes paint draw the current row before sequenceIndex moves
                // on.
                serviceRepaints();
                
                // Logo帧延迟
                Thread.sleep(script[sequenceIndex][6]);
                // The index advances after the sleep, so row sequenceIndex stays on screen for its
                // whole delay.
                sequenceIndex++;
                
                // 控制帧率
                if (lastFrameTime != 0) {
                    // If less than frameDelay has passed since the previous step ended, the thread
                    // sleeps for the remainder.
                    long elapsed = System.currentTimeMillis() - lastFrameTime;
                    if (elapsed < frameDelay) {
                        Thread.sleep(frameDelay - elapsed);
                    }
                }
                lastFrameTime = System.currentTimeMillis();
                
                // 动画序列结束
                if (sequenceIndex >= script.length) {
                    // With every phase flag now false, paint falls through to its black default
                    // branch.
                    playingSequence = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 清理并切换画面
            midlet.showMainCanvas();
            MidiPlayer.getInstance().stopPlayer();
            GameScreen2.getInstance().setScreenAndStart(0, true);
            releaseImages();
        }
	}    
    
	private void loadImages() {
        try {
            // 主画面图片
            soundPrompt = Image.createImage("/logo/soundAsk.png");
            logoImage = Image.createImage("/logo/GJavaStar.png");
            background = Image.createImage("/logo/bg.png");
            logoFrames = new Image[6];
			for (int i = 0; i < 6; i++) {
				// logo0.png to logo5.png fill indices 0 to 5, matching the image codes used in
				// script.
				logoFrames[i] = Image.createImage("/logo/logo" + i + ".png");
			}
            logoLeft = Image.createImage("/logo/logo51.png");
            logoRight = Image.createImage("/logo/logo52.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void releaseImages() {
        // 释放主画面图片
        logoImage = null;
        soundPrompt = null;
        background = null;
        // Nulling the references lets the splash images be garbage-collected once the splash is
        // done.
        logoFrames = null;
        logoLeft = null;
        logoRight = null;
    }
    
    public final void paint(Graphics g) {
		// 设置裁剪矩形
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0x000000);
      	g.fillRect(0, 0, screenWidth, screenHeight);

        if (showingLogo) {
            // 显示Logo启动画面
            g.drawImage(logoImage, screenWidth/2, screenHeight/2, 
                       Graphics.HCENTER | Graphics.VCENTER);
        }
        else if (waitingInput) {
            // 显示声音选择界面
            g.drawImage(logoImage, screenWidth/2, screenHeight/2, 
                       Graphics.HCENTER | Graphics.VCENTER);
            // The sound prompt sits bottom-centred on the screen's lower edge, over the centred
            // logo.
            g.drawImage(soundPrompt, screenWidth/2, screenHeight, 
                       Graphics.HCENTER | Graphics.BOTTOM);
        }
        else if (playingSequence && sequenceIndex < script.length) {
            // 绘制背景
            g.setClip(0, 0, g.getClipWidth(), g.getClipHeight());
			// Script coordinates are relative to (32, 56). The translate is undone at the end of
			// this branch.
			g.translate(32, 56);  
			g.drawImage(background, 0, 0, 0);  
            
            // 绘制逐帧动画
            for (int i = 0; i < 3; i++)   {
                // Image code -1 leaves this column empty.
                if (script[sequenceIndex][(i << 1)] == -1) {
					continue;
				}
                int x = xPositions[i];
                
                // 处理特殊对齐
                if (script[sequenceIndex][(i << 1)] == 3) {
					// Codes 3 and 4 draw logoFrames[3] or [4] at the first or the last column's x,
					// whichever column they appear in.
					x = xPositions[0];
				}
                else if (script[sequenceIndex][(i << 1)] == 4) {
					x = xPositions[2];
				}
                
                // 绘制特殊logo或普通logo
                if (script[sequenceIndex][(i << 1)] == 5) {
                    // Code 5 draws by marker. 18 gives logoLeft at y 73, 15 gives logoFrames[5]
                    // centred at y 100, -2 gives logoRight at y 72, and 0 draws nothing. Columns 1
                    // and 2 shift the left and right pieces 1 pixel left.
                    int[] xDis = new int[]{0, -1, -1};
                    if (script[sequenceIndex][(i << 1) + 1] == markers[0]) {
                        g.drawImage(logoLeft, x + xDis[i], 73, 
                                   Graphics.TOP | Graphics.HCENTER);
                    }
                    else if (script[sequenceIndex][(i << 1) + 1] == markers[1]) {
                        g.drawImage(logoFrames[script[sequenceIndex][(i << 1)]], x, 100, 
                                   Graphics.HCENTER | Graphics.VCENTER);
                    }
                    else if (script[sequenceIndex][(i << 1) + 1] == markers[2]) {
                        g.drawImage(logoRight, x + xDis[i], 72, 
                                   Graphics.TOP | Graphics.HCENTER);
                    }
                }
                else {
                    // Ordinary codes use the entry as a y offset from 100. offsets[0] = 16 puts
                    // the frame centre at y 116.
                    int yOffset = script[sequenceIndex][(i << 1) + 1] + 100;
                    g.drawImage(logoFrames[script[sequenceIndex][(i << 1)]], x, yOffset, 
                               Graphics.HCENTER | Graphics.VCENTER);
                }
            }
            g.translate(-32, -56);
        }
		else //默认处理
        {
            // Reached once all phase flags are false, as after the last step, so the screen stays
            // black.
            g.setColor(0x000000);
            g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        }
    }
}
