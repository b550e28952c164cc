package game.ui;

import assets.Fonts;
import effect.EventQueue;
import effect.GameEvent;
import platform.lcdui.graphics.Image;
import app.graphics.Canvas2;
import app.graphics.Resources;
import engine.FrameCounter;
import game.Camera;
import game.CharData;

public class CaptchaDialog {

    public static Image captchaTexture = Resources.loadImage("/mainImage/myTexture2dmobCapcha.png");

    public static int targetY, currentY, velocityY, deltaY, lastFrame;
    public static int targetX, currentX, velocityX, deltaX, wobble;

    public static boolean resetRequested;
    public static boolean clickRequested;

    public static int frameTick, frameIndex, facing;
    public static boolean shaking;
    public static int shakeFrames = 0;

    public static void drawCaptcha(Canvas2 g, int x, int y) {
        if (!shaking) {
            // The horizontal target updates every third frame. It sits 20 px behind the player's
            // facing side, and other facing values keep the old target. Coordinates are world
            // minus camera offset.
            if (FrameCounter.frame % 3 == 0) {
                if (CharData.myChar().facing == 1) {
                    targetX = x - 20 - Camera.camX;
                }
                if (CharData.myChar().facing == -1) {
                    targetX = x + 20 - Camera.camX;
                }
            }
            targetY = CharData.myChar().posY - 40 - Camera.camY;
        } else {
            // A shake lasts 5 calls, aiming straight at x, y.
            shakeFrames++;
            if (shakeFrames == 5) {
                shaking = false;
                shakeFrames = 0;
            }
            targetX = x - Camera.camX;
            targetY = y - Camera.camY;
        }

        // The sprite faces toward x.
        if (currentX > x - Camera.camX) {
            facing = -1;
        } else {
            facing = 1;
        }

        g.drawImage(Camera.dialogTexture, currentX, currentY - 40, 3);

        TextLabel.drawBox(g, currentX - 25, currentY - 70, 50, 20, 0xFFFFFF, false);
        Fonts.imageDrawer.draw(g, Camera.getInstance().nameTexture, currentX, currentY - 65, 2);

        if (clickRequested) {
            clickRequested = false;
            EventQueue.post(new GameEvent(18, currentX + Camera.camX, currentY + Camera.camY, 2, 10, -1));
        }

        if (resetRequested) {
            resetRequested = false;
            EventQueue.post(new GameEvent(18, currentX + Camera.camX, currentY + Camera.camY, 2, 10, -1));

            // Clear the target and move off screen
            Camera.getInstance().target = null;
            // Targets world point (0,0).
            targetX = -Camera.camX;
            targetY = -Camera.camY;
        }

        // Draw the captcha sprite
        g.drawRegion(captchaTexture, 0, frameIndex * 40, 40, 40,
                facing == 1 ? 0 : 2, currentX, currentY + 3 + (FrameCounter.frame % 10 > 5 ? 1 : 0), 3);

        updateCaptcha();
    }

    public static void updateCaptcha() {
        // Smooth vertical movement
        if (currentY != targetY) {
            // Easing: 4×gap is added to the velocity, which moves by velocity>>4 (floored) and
            // keeps the low 4 bits as a remainder. Example: gap 40 moves 10. Gap 1 moves 0 until
            // four calls add up to 16.
            deltaY = (targetY - currentY) << 2;
            velocityY += deltaY;
            currentY += velocityY >> 4;
            velocityY &= 15;
        }

        // Smooth horizontal movement
        if (currentX != targetX) {
            deltaX = (targetX - currentX) << 2;
            velocityX += deltaX;
            currentX += velocityX >> 4;
            velocityX &= 15;
        }

        // Animation tick
        frameTick++;

        // The frame advances every 5 calls, cycling 0..2.
        if (frameTick == 5) {
            frameTick = 0;
            frameIndex++;
            if (frameIndex > 2) {
                frameIndex = 0;
            }
        }
    }
}
