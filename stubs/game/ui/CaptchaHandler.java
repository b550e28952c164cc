// Stand-in for the game client's CaptchaHandler: the game's label handler, which hands a tap to its target.
package game.ui;

public class CaptchaHandler {

	public Object owner;
	public Object target;
	public int id;
	public Object data;

	public CaptchaHandler(Object owner, Object target, int id, Object data) {
		this.owner = owner;
		this.target = target;
		this.id = id;
		this.data = data;
	}

	/** What a tap on the label does: the target gets message id. */
	public void perform() {
		((BaseMob) target).onMessage(id, data);
	}
}
