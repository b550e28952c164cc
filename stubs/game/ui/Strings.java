// Stand-in for the game client's Strings: the game's texts.
package game.ui;

/**
 * Fixed Vietnamese texts; nothing here loads or switches language.
 */
public class Strings {
	public static String secondMenuText = "Nhiệm vụ";
	public static String thirdMenuText = "Hành trang";
	public static String optionalMenuText = "Đệ tử";
	public static String fourthMenuText = "Kỹ năng";
	public static String fifthMenuText = "Bang hội";
	public static String sixthMenuText = "Bạn bè";
	public static String seventhMenuText = "Tùy chọn";
	public static String eighthMenuText = "Thông tin";
	public static String ninthMenuText = "Đổi tài khoản";
	public static String trailingMenuText = "Thoát";

	public static String pausedText = "Tạm dừng";
	public static String completeText = "Đã xong";

	public static String cannotConnect = "Không thể kết nối đến máy chủ";
	public static String connecting = "Đang kết nối...";
	public static String loggingIn = "Đang đăng nhập ";
}
