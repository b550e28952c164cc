package app.autobot;

public class BossSchedule
{
    public int x;
    public int y;
    public int r;
    public String bossName;
    public long lastClick;
    public String mapName;
    public long sleepAtcl;
    public long when;
    
    /**
     * r stays 0 here, so contains() is always false.
     */
    public BossSchedule(final int x, final int y) {
        this.bossName = "";
        this.lastClick = 0L;
        this.mapName = "";
        this.sleepAtcl = 0L;
        this.when = 0L;
        this.x = x;
        this.y = y;
    }
    
    public BossSchedule(final int x, final int y, final int r) {
        this.bossName = "";
        this.lastClick = 0L;
        this.mapName = "";
        this.sleepAtcl = 0L;
        this.when = 0L;
        this.x = x;
        this.y = y;
        this.r = r;
    }
    
    public BossSchedule(final int x, final int y, final int r, final long sleepAtcl) {
        this.bossName = "";
        this.lastClick = 0L;
        this.mapName = "";
        this.sleepAtcl = 0L;
        this.when = 0L;
        this.x = x;
        this.y = y;
        this.r = r;
        this.sleepAtcl = sleepAtcl;
    }
    
    /**
     * Name-and-time entry. x, y and r stay 0.
     */
    public BossSchedule(final String bossName, final String mapName, final long when) {
        this.bossName = "";
        this.lastClick = 0L;
        this.mapName = "";
        this.sleepAtcl = 0L;
        this.when = 0L;
        this.bossName = bossName;
        this.mapName = mapName;
        this.when = when;
    }
    
    private double khoangCach(final int ax, final int ay, final int bx, final int by) {
        return Math.sqrt((by - ay) * (by - ay) + (bx - ax) * (bx - ax));
    }
    
    /**
     * Strictly inside the radius. Example: centre (0,0), r 5, point (3,4) is at distance 5, so it
     * is not contained.
     */
    public boolean contains(final int px, final int py) {
        return this.khoangCach(px, py, this.x, this.y) < this.r;
    }
}
