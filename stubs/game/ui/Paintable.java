// Stand-in for the game client's Paintable: a marker for objects the game screen keeps.
package game.ui;

public interface Paintable {
}
