/*
 * Drives the lucky-draw board's visuals and its result dialog from messages posted to this
 * handler, reading and writing state held on LuckyDrawActivity. Messages 1 to 10 each light one of
 * ten prize images with the activity's highlight colour and set the other nine to its default
 * colour, so a sequence of these messages moves a single highlight around the board. Message 12
 * reads the award at prizeIndex - 1 and sets up the activity's loadingDialog as a win or loss
 * view. For wins it wires a button listener and a dismiss callback from this package, and both
 * keep a reference back to this handler. Any other what value only reaches the base Handler call.
 */
package cc.android.supu.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;

/**
 * Its work touches views, so messages must be processed on the thread that owns those views. A
 * Handler built with the implicit no-argument super constructor binds to the Looper of the thread
 * that creates it.
 */
class LuckyDrawHandler extends android.os.Handler {
	/**
	 * Source of every piece of state used here: the ten prize images, the two colour strings,
	 * prizeIndex, getAward and loadingDialog. The listeners created for message 12 reach the
	 * activity through this field as well.
	 */
	final LuckyDrawActivity activity;
	LuckyDrawHandler(LuckyDrawActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Dispatches on msg.what alone; arg1, arg2 and obj are never read.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Each of cases 1 to 10 sets all ten images, so the handler never tracks which image was
		// lit before. For example, after what 3 and then what 4, image 3 returns to defaultColor
		// and image 4 takes highlightColor.
		case 1:
			// Color.parseColor throws IllegalArgumentException if highlightColor or defaultColor
			// is not a form it accepts, such as "#RRGGBB". Both strings must therefore be valid
			// before any board message arrives. MULTIPLY tints the image by multiplying its pixels
			// with the colour rather than replacing them.
			activity.prizeImage1.setColorFilter(Color.parseColor(activity.highlightColor), PorterDuff.Mode.MULTIPLY);
			// The colour strings are parsed again for every image on every message, so a change to
			// defaultColor or highlightColor on the activity shows on the next message.
			activity.prizeImage2.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage3.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage4.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage5.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage6.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage7.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage8.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage9.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage10.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			break;
		// Same pattern with image 2 lit: the lit image is set first, and image 1 moves into the
		// slot image 2 held in the reset list.
		case 2:
			activity.prizeImage2.setColorFilter(Color.parseColor(activity.highlightColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage1.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage3.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage4.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage5.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage6.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage7.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage8.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage9.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage10.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			break;
		// what 3 lights image 3, and images 1, 2 and 4 to 10 go back to the default colour.
		case 3:
			activity.prizeImage3.setColorFilter(Color.parseColor(activity.highlightColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage2.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage1.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage4.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage5.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage6.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage7.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage8.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage9.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage10.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			break;
		// what 4 lights image 4. As in every case after the first, the reset list is the first
		// case's list with the lit image swapped for image 1.
		case 4:
			activity.prizeImage4.setColorFilter(Color.parseColor(activity.highlightColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage2.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage1.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage3.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage5.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage6.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage7.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage8.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage9.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage10.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			break;
		// what 5 lights image 5 and resets the other nine. Each setColorFilter call is
		// independent, so the order of the resets has no visible effect.
		case 5:
			activity.prizeImage5.setColorFilter(Color.parseColor(activity.highlightColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage2.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage3.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage4.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage1.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage6.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage7.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage8.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage9.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage10.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			break;
		// what 6 lights image 6. A message for any board position leaves exactly one image
		// highlighted, whatever state the board was in before.
		case 6:
			activity.prizeImage6.setColorFilter(Color.parseColor(activity.highlightColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage2.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage3.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage4.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage5.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage1.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage7.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage8.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage9.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage10.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			break;	
		// what 7 lights image 7 and returns images 1 to 6 and 8 to 10 to the default colour.
		case 7:
			activity.prizeImage7.setColorFilter(Color.parseColor(activity.highlightColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage2.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage3.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage4.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage5.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage6.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage1.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage8.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage9.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage10.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			break;	
		// what 8 lights image 8, with image 1 taking its place among the resets.
		case 8:
			activity.prizeImage8.setColorFilter(Color.parseColor(activity.highlightColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage2.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage3.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage4.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage5.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage6.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage7.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage1.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage9.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage10.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			break;	
		// what 9 lights image 9, and image 10 is reset along with the rest.
		case 9:
			activity.prizeImage9.setColorFilter(Color.parseColor(activity.highlightColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage2.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage3.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage4.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage5.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage6.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage7.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage8.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage1.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage10.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			break;
		// what 10 is the last board position. It resets image 9, so the sequence 9, 10, 1 carries
		// the highlight from the end of the board back to image 1.
		case 10:
			activity.prizeImage10.setColorFilter(Color.parseColor(activity.highlightColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage2.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage3.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage4.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage5.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage6.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage7.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage8.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage9.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			activity.prizeImage1.setColorFilter(Color.parseColor(activity.defaultColor), PorterDuff.Mode.MULTIPLY);
			break;
		// what 12 shows the draw result. There is no case 11, so the value 11 falls into default
		// like any unknown value.
		case 12:
			// prizeIndex is one-based while getAward takes a zero-based index: prizeIndex 3 reads
			// the award at index 2. getAward is called again for each test rather than cached, so
			// the award must stay the same across these calls. Only types 1 and 2 take a winning
			// branch; any other type takes the loser path.
			if(activity.getAward(activity.prizeIndex - 1).getAwardType() == 1) {
				// For type 1 the dialog text is the award description followed by the fixed
				// suffix, so a description of "50" shows "50积分". The button click later parses
				// that same description as an integer.
				activity.loadingDialog.showWinner(activity.getAward(activity.prizeIndex - 1).getAwardDes() + "积分");
				// A new button listener and a new dismiss callback are created for each result.
				// Each holds this handler so it can reach the activity after the dialog is shown.
				activity.loadingDialog.luckHintButton.setOnClickListener(new LuckyDrawPointsClickListener(this));
				activity.loadingDialog.setListener(new LuckyDrawDismissCallback(this));
			} else if(activity.getAward(activity.prizeIndex - 1).getAwardType() == 2) {
				// Type 2 shows remark1 instead of the description. The matching click listener
				// parses remark3 for the number it passes on.
				activity.loadingDialog.showWinner(activity.getAward(activity.prizeIndex - 1).getRemark1());
				activity.loadingDialog.luckHintButton.setOnClickListener(new LuckyDrawRemarkClickListener(this));
				activity.loadingDialog.setListener(new LuckyDrawRemarkDismissCallback(this));
			} else {
				// The loser branch installs only a dismiss callback. luckHintButton keeps whatever
				// click listener it had before.
				activity.loadingDialog.showLoser();
				activity.loadingDialog.setListener(new LuckyDrawDefaultDismissCallback(this));
			}
			// The dialog content is prepared even when the activity is finishing. In that case
			// showing the dialog and reloading user details are both skipped, because showing a
			// dialog on a finishing activity's window can fail.
			if (!activity.isFinishing()) {
				activity.loadingDialog.show();
				activity.loadUserDetails();
			}
			break;
		default:
		break;
		}
		// Runs for every message, including 12 and unknown values. The base Handler.handleMessage
		// is empty.
		super.handleMessage(msg);
	}
}
