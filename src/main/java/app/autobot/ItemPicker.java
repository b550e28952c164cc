package app.autobot;

import game.ui.MapItem;

import java.util.Vector;

public class ItemPicker extends Thread
{
    private long timeTickPickItem;
    
    /**
     * Returns the closest item under distance 24 that is the player's, has owner -1, or has info
     * type 77. If none qualifies, element 0 is returned unchecked. Throws on an empty list, so
     * callers check isEmpty first.
     */
    public MapItem minItemMap() {
        final Vector v = GameAccess.vItemMap();
        MapItem item = (MapItem)v.elementAt(0);
        int m = 24;
        for (int i = 0; i < GameAccess.vItemMap().size(); ++i) {
            final MapItem itemMap = (MapItem)v.elementAt(i);
            final int n = DistanceUtil.distance(CharHelper.cX(), CharHelper.cY(), itemMap.x, itemMap.y);
            // Only own, unowned or type 77 items are taken into account
            if (itemMap.playerId == CharHelper.charID() || itemMap.playerId == -1 || itemMap.template.type == 77) {
                // A strict improvement is needed, so ties keep the earlier item.
                if (n >= 24 || n >= m) {
                    continue;
                }
                item = itemMap;
                m = n;
            }
        }
        return item;
    }
    
    @Override
    public void run() {
        while (true) {
            try {
                while (true) {
                    // Each pass is followed by a 1 s sleep. Any exception restarts the outer loop after one.
                    if (AutoBot.atn && AutoBot.time() - this.timeTickPickItem > 0L) {
                        if (CharHelper.itemFocus() != null) {
                            GameCommands.gI().pickItem(CharHelper.itemFocus().id);
                        }
                        else if (GameAccess.vItemMap() != null && !GameAccess.vItemMap().isEmpty()) {
                            GameCommands.gI().pickItem(minItemMap().id);
                        }
                        this.timeTickPickItem = AutoBot.time();
                    }
                    AutoBot.Sleep(1000L);
                }
            }
            catch (Exception ex) {
                AutoBot.Sleep(1000L);
            }
        }
    }
}
