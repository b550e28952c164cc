package game.ui;

import assets.Fonts;
import assets.MobData;
import assets.Sound;
import effect.Effects;
import engine.graphics.core.Anchor;
import platform.lcdui.graphics.Image;
import app.graphics.Canvas2;
import app.graphics.Resources;
import core.GameClient;
import core.TimeFormat;
import engine.FrameCounter;
import game.CharData;
import screen.Colors;
import game.Images;

/**
 * Counts current up toward total on a per-second timer. When the timer runs out it asks the server
 * for an update. One texture is drawn per counted item.
 */
public class Harvestable extends BaseMob implements Paintable {

    public static Image barTexture;
    public static Image startTexture = Resources.loadImage("/mainImage/myTexture2dhatdau.png");
    public static boolean active = true;

    public long lastSecond, now;

    public int current;      // current count
    public int total;        // maximum count
    public int minCount;     // count at which shrinking stops
    public int maxLevel;

    public int[] offsetX;    // X offsets of the drawn items
    public int[] offsetY;    // Y offsets of the drawn items

    public int typeId;
    public int level;
    public int secondsLeft;  // time remaining

    public boolean paused;
    public boolean refreshText;
    public boolean shrinking;

    public String label;
    public String tooltip;

    public int stock;
    public int yieldAmount;

    int pending;
    boolean waiting;
    int barWidth = 0;
    int waitTicks = 0;

    public TextLabel textView = new TextLabel("", 0, 0);

    public Harvestable(int x, int y, int w, int h, int typeId, int id) {
        super(x, y, w, h, typeId, id);
        this.typeId = typeId;
        this.textView.handler = new CaptchaHandler(null, this, 1, null);
        TextLabel.register(this.textView);
    }

    @Override
    public void draw(Canvas2 g) {
        // Type 0 draws nothing.
        if (typeId == 0) {
            return;
        }

        int totalHeight, index;

        MobData.draw(g, this.typeId, this.posX, this.posY, 0, Colors.HIGHLIGHT);

        if (CharData.myChar().npcFocus != null && CharData.myChar().npcFocus.equals(this)) {
            totalHeight = MobData.table[this.typeId][4];
            g.drawRegion(Images.iconTexture, 0, 0, 9, 6, 0, this.posX, this.posY - totalHeight - 1, Anchor.HCENTER | Anchor.BOTTOM);

            if (this.tooltip != null) {
                Fonts.textRenderer.drawString(g, this.tooltip, this.posX, this.posY - MobData.table[this.typeId][4] - 20, 2, Fonts.textStyle);
            }
        } else {
            if (this.tooltip != null) {
                Fonts.textRenderer.drawString(g, this.tooltip, this.posX, this.posY - MobData.table[this.typeId][4] - 17, 2, Fonts.textStyle);
            }
        }

        try {
            index = 0;
            // offsetX/offsetY need at least current entries. A shorter or null array just ends
            // drawing early through the catch.
            while (index < this.current) {
                g.drawImage(startTexture, this.posX + this.offsetX[index] - MobData.table[this.typeId][3] / 2, this.posY + this.offsetY[index] - MobData.table[this.typeId][4], 0);
                index++;
            }
        } catch (Exception e) {
        }

        if (this.bubbleIndex >= 0 && this.bubble != null && this.bubbleDelay == 0) {
            // The bubble frame advances every other frame and wraps to 0.
            MobData.draw(g, this.bubble.frames[this.bubbleIndex].imageId, this.posX + this.bubble.frames[this.bubbleIndex].offsetX + MobData.table[this.typeId][3] / 2 + 5, this.posY - 15 + this.bubble.frames[this.bubbleIndex].offsetY, 0, Anchor.LEFT | Anchor.BOTTOM);

            if (FrameCounter.frame % 2 == 0) {
                this.bubbleIndex++;
                if (this.bubbleIndex >= this.bubble.frames.length) {
                    this.bubbleIndex = 0;
                }
            }
        }
    }

    @Override
    public void update() {
        this.textView.visible = active;
        this.now = System.currentTimeMillis();

        // Decrement timer every second
        if (this.now - this.lastSecond >= 1000L) {
            this.secondsLeft -= 1;
            this.lastSecond = this.now;
            if (this.secondsLeft < 0) {
                this.secondsLeft = 0;
            }
        }

        // Schedule a request when the timer has run out
        if (!this.paused) {
            // Unpaused, a zero timer only requests while below total. Paused, a zero timer ends
            // the pause and requests whatever the count.
            if (this.current < this.total && this.secondsLeft == 0) this.waiting = true;
        } else {
            if (this.secondsLeft == 0) {
                this.paused = false;
                this.waiting = true;
            }
        }

        // Send the request after a short delay
        if (this.waiting) {
            // The request goes out on the 20th update after waiting is set, and only once per
            // wait.
            this.waitTicks += 1;
            if (this.waitTicks == 20) {
                this.waitTicks = 0;
                this.waiting = false;
                GameClient.getInstance().sendRequest((byte) 2);
            }
        }

        // Multiplying before dividing keeps precision. Example: 6 offsets, current 3, total 5
        // gives 6*3/5 = 3. total must be non-zero once offsetX is set.
        this.barWidth = this.offsetX != null ? this.offsetX.length * this.current / this.total : 0;

        // Update label
        if (this.refreshText) {
            this.refreshText = false;

            if (this.secondsLeft >= 0 && this.current < this.total || this.secondsLeft >= 0 && this.paused || this.shrinking) {
                String line = !this.paused ? this.current + "/" + this.total : Strings.pausedText;
                this.textView.show(new String[]{line, TimeFormat.format(this.secondsLeft)}, this.posX, this.posY - 20 - MobData.table[this.typeId][4]);
            } else if (this.current == this.total && !this.paused) {
                this.textView.show(new String[]{Strings.completeText, this.current + "/" + this.total}, this.posX, this.posY - 20 - MobData.table[this.typeId][4]);
            }
        }

        // Update timer
        if (this.secondsLeft >= 0 && this.current < this.total || this.secondsLeft >= 0 && this.paused) {
            // The label's last line holds the timer and is refreshed every update while counting.
            this.textView.lines[this.textView.lines.length - 1] = TimeFormat.format(this.secondsLeft);
        }

        // Shrink animation
        if (this.shrinking) {
            this.textView.visible = false;
            // One item is removed per update, with an effect at its offset. Shrinking stops only
            // when current equals minCount exactly, so it must start above minCount.
            Effects.spawn(98, this.posX + this.offsetX[this.current - 1] - MobData.table[this.typeId][3] / 2, this.posY + this.offsetY[this.current - 1] - MobData.table[this.typeId][4], 1);
            this.current--;

            if (FrameCounter.frame % 2 == 0) {
                Sound.getInstance().play();
            }

            if (this.current == this.minCount) {
                this.textView.visible = true;
                this.refreshText = true;
                this.shrinking = false;
            }
        }

        super.update();
    }

    @Override
    public void onMessage(int id, Object userData) {
        // Id 1 comes from the label's handler.
        if (id == 1) {
            GameClient.getInstance().sendMessage((byte) 1);
        }
    }
}
