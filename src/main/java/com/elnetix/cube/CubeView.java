/*
 * Shows one face of a RubiksCube model as a grid of sticker bitmaps, lets the user turn rows,
 * columns or the whole cube by dragging, and scores timed solves of scrambled cubes. A drag runs
 * through onTouchEvent: the down point is stored, getSideTouch then fixes a layer in m_sideTouch,
 * getDirection sets the turn sense, and each move redraws a partial turn through drawTwist,
 * drawRowTwist and drawColoumnTwist. On release, passTwistThreshold decides whether m_cube is
 * really turned, the move code is appended by addTurnToSolution, and a solved scrambled cube is
 * saved through HighScores. Scrambles are arrays of the move codes named in
 * getMoveNotationFromCase, and rScrambleSolve plays them back one step per Handler tick. A
 * separate watch mode draws fixed bitmaps with a timed slide animation instead of the cube.
 */
package com.elnetix.cube;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.elnetix.cube.RubiksCube.CubeColor;
import com.elnetix.cube.RubiksCube.CubeType;
import com.elnetix.cube.RubiksCube.Side;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Touch handlers, the Handler runnables and onDraw all read and write the same fields. They run on
 * one thread: the Handler posts to the Looper of the thread that built the view.
 */
public class CubeView extends View {
	
	
	/**
	 * When no listener is set, a solved cube is announced with a Toast instead.
	 */
	private OnSolveListener m_onSolveListener;
	/**
	 * Called at the start of every non-watch frame, before the cube is painted.
	 */
	OnDrawListener m_drawListener = null;
	
	/**
	 * Start of the timed attempt. It is set on the first touch down after a scramble while
	 * m_moveCount is still 0 and the touch is outside the center, so the clock starts with the
	 * first real turn.
	 */
	private long m_startTime;
	
	private Paint m_paintBlack;
	/**
	 * Time of the latest ACTION_DOWN in ms. It feeds the side-detection delay, the drag speeds in
	 * passTwistThreshold and the 150 ms center-tap test.
	 */
	Long m_timeDown;
	private static String TAG = "CubeView";
	private Resources m_res;
	private Bitmap bOrange;
	private Bitmap bRed;
	private Bitmap bWhite;
	private Bitmap bBlue;
	private Bitmap bGreen;
	private Bitmap bYellow;
	/**
	 * Kept for HighScores.saveScore and for the fallback Toast.
	 */
	private Context m_context;
	private Bitmap bLogo;
	/**
	 * Delay before rLongTouchTimer fires. A release, or a move of more than 20 px on either axis,
	 * cancels it first.
	 */
	private static int LONG_TOUCH_TIMER = 1500;  //in ms
	
	/**
	 * Minimum time after touch down before a drag may pick its layer, so the first jittery samples
	 * do not fix the direction.
	 */
	private static int TIME_TO_DETECT_SIDE_MOVE = 50;  //in ms
	/**
	 * Length of the watch-mode slide animation. twistRunnable stops once this much time has passed
	 * since m_twistStart.
	 */
	private static int TWISTLENGTH = 1500;  //in ms
	/**
	 * When true, onDraw paints the unfolded six-face net over the face view.
	 */
	private boolean m_bShowFullCube = false;
	/**
	 * Layer chosen for the current drag. It stays null until getSideTouch picks one, is reset on
	 * release, and while it is non-null onDraw overlays the turning strip.
	 */
	RubiksCube.Side m_sideTouch;

	/**
	 * Selects the watch rendering in onDraw, which ignores m_cube.
	 */
	private boolean m_isWatch;
	/**
	 * Fraction of the watch animation still to run. It falls from 1 toward 0 and is eased by
	 * getInterpolation in drawTwist(Canvas, float, float).
	 */
	private float m_percentTwisted;
	LongClicked m_longClickListener;
	
	/**
	 * Down point of the tracked pointer. Every offset, speed and twist ratio is measured from
	 * here.
	 */
	float xDown;
	float yDown;
	/**
	 * Latest position of the tracked pointer, updated at the top of every touch event and read by
	 * the strip drawers.
	 */
	float xLast;
	float yLast;
	MotionEvent m_touchDown;
	MotionEvent m_touchUp;
	/**
	 * True when the gesture began in the center ninth of the view. The drag then turns all layers
	 * of a row set or column set together, is recorded as an x or y code, and is not counted as a
	 * move.
	 */
	private boolean m_multiTouch = false;
	/**
	 * Pointer id captured at ACTION_DOWN. getIndexFromPointerID turns it back into an index for
	 * each later event.
	 */
	int m_pointerID;

	/**
	 * Result of passTwistThreshold for the latest release.
	 */
	private boolean m_completeTwist = false;
	/**
	 * True while the watch animation loop in twistRunnable is running.
	 */
	private boolean m_isTwisting;
	
	/**
	 * Move codes of the scramble being played or last played. They are also printed in the saved
	 * score.
	 */
	private int[] m_currentScramble;
	/**
	 * Index of the next scramble code that rScrambleSolve applies. Both scramble methods reset it
	 * to 0.
	 */
	private int currentMove;
	private RubiksCube m_cube;
	/**
	 * Single-layer turns made since the scramble. Whole-cube drags are not counted.
	 */
	private int m_moveCount = 0;
	/**
	 * True from a scramble until the cube is solved or solve() runs. Only while it is set does a
	 * solved state get timed and saved.
	 */
	private boolean m_hasScrambled = false;
	private boolean m_is2x2 = false;
	/**
	 * Stickers per row and column (2 or 3). Every cell size and strip position divides the view by
	 * it.
	 */
	private int m_nRows = 3;
	/**
	 * Move codes the user has applied since the last scramble or reset. It is null until one of
	 * those runs, and in that case only whole-cube drags create it.
	 */
	private List<Integer> m_currentSolution;
	/**
	 * The four watch-mode top bitmaps, indexed by m_currentTwist.
	 */
	private List<Bitmap> m_dTopTwists;
	/**
	 * Index into m_dTopTwists. twist() cycles it through 0, 1, 2, 3 and back to 0.
	 */
	private int m_currentTwist = 0;
 	
	private InactivityListener m_inactivityListener;
	
	public boolean getIs2x2(){
		return m_is2x2;
	}
	
	/**
	 * Switching size throws away the current cube. solve() builds a fresh solved cube in the new
	 * mode, stops any scramble playback and clears the recorded solution.
	 */
	public void setIs2x2(boolean is2x2)
	{
		m_is2x2 = is2x2;
		m_cube.setIs2x2(is2x2);
		
		// m_nRows has to match before the next draw, because drawCube and the strip drawers size
		// every cell from it.
		if(m_is2x2)
			m_nRows = 2;
		else
			m_nRows =3;
		solve();
		invalidate();
	}
	
	public void setOnSolveListener(OnSolveListener listener){
		m_onSolveListener = listener;
	}
	
	/**
	 * Logs the front face's sticker colors. The constructor calls it once.
	 */
	private void printFrontFace(){
		for(CubeColor sticker : m_cube.getFront().getStickers())
		{
			Log.i(TAG, "front stickers" + sticker);
		}
	}
	
	/**
	 * Watch-mode background, stretched to fill the whole view.
	 */
	private Bitmap m_dCube;
	/**
	 * Paint for every sticker bitmap, with filtering so scaled stickers stay smooth.
	 */
	private Paint m_paint;
	
	/**
	 * Turns a finished drag into a move code and appends it, then logs the whole list in notation.
	 * If the list is null, whole-cube drags create it and single-layer turns are dropped. FRONT
	 * and BACK record nothing.
	 */
	private void addTurnToSolution(RubiksCube.Side side, boolean direction, boolean multiTouch ){
		if(m_currentSolution == null && multiTouch )
			m_currentSolution = new ArrayList<Integer>();
		else if( m_currentSolution == null)
			return;
		// Whole-cube drags record y or y' for rows and x or x' for columns. UP and RIGHT invert
		// the direction first, because getDirection gives them the opposite sense to the other
		// layers of their set for the same drag.
		if(multiTouch)
		{
			switch (side) {
			case UP:
				if(!direction)
				{
					direction = true;
				}
				else
				{
					direction = false;
				}
			// No break above: UP falls through to here with its direction inverted. A rightward
			// drag on UP gives false, which becomes true and records 27 (y'). A rightward drag on
			// DOWN gives true, which also records 27.
			case DOWN:
			case EQUATOR:
				if(direction)
					m_currentSolution.add(27);
				else
					m_currentSolution.add(26);
				break;
			case RIGHT:
				if(!direction)
				{
					direction = true;
				}
				else
				{
					direction = false;
				}
			// RIGHT falls through here with its direction inverted, so a downward drag on RIGHT
			// (false, becoming true) and on LEFT (true) both record 25 (x').
			case LEFT:
			case MIDDLE:
				if(direction)
					m_currentSolution.add(25);
				else
					m_currentSolution.add(24);
				break;

			default:
				break;
			}
		}
		else
		{
		// Single-layer turns: true records the plain code and false the primed one. For example
		// RIGHT true records 12 (R) and RIGHT false records 13 (R').
		switch (side) {
		case UP:
	
			if(direction){
				m_currentSolution.add(3);
			}
			else{
				m_currentSolution.add(4);
			}
			break;
		case DOWN:
			if(direction){
				m_currentSolution.add(6);
			}
			else{
				m_currentSolution.add(7);
			}
			break;	
		case EQUATOR:
			if(direction){
				m_currentSolution.add(21);
			}
			else{
				m_currentSolution.add(22);
			}
			break;
		case RIGHT:
			if(direction){
				m_currentSolution.add(12);
			}
			else{
				m_currentSolution.add(13);
			}
			break;
		case LEFT:
			if(direction){
				m_currentSolution.add(15);
			}
			else{
				m_currentSolution.add(16);
			}
			break;
		case MIDDLE:
			if(direction){
				m_currentSolution.add(9);
			}
			else{
				m_currentSolution.add(10);
			}
			break;
			
		default:
			break;
		}
		}	
		// Rebuilds the full solution text for the log after every turn.
		String printSolution = "";
		for(int i=0; i< m_currentSolution.size(); i++)
			printSolution = printSolution + getMoveNotationFromCase(m_currentSolution.get(i)) + " ";
		Log.i(TAG, "current solution: " + printSolution);
	}
	
	/**
	 * Codes 0 to 23 come in threes (plain, prime, double) for F, U, D, M, R, L, B and E. Codes 24
	 * to 27 are the whole-cube moves x, x', y and y'. Any other value yields an empty string.
	 */
	private String getMoveNotationFromCase(int m_move)
	{
		String s = "";
		switch(m_move){
		case(0):
			s = "F";
			break;
		case(1):
			s = "F'";
			break;
		case(2):
			s = "F2";
			break;
		case(3):
			s = "U";
			break;
		case(4):
			s = "U'";
			break;
		case(5):
			s = "U2";
			break;
		case(6):
			s = "D";
			break;
		case(7):
			s = "D'";
			break;
		case(8):
			s = "D2";
			break;
		case(9):
			s = "M";
			break;
		case(10):
			s = "M'";
			break;
		case(11):
			s = "M2";
			break;
		case(12):
			s = "R";
			break;
		case(13):
			s = "R'";
			break;
		case(14):
			s = "R2";
			break;
		case(15):
			s = "L";
			break;
		case(16):
			s = "L'";
			break;
		case(17):
			s = "L2";
			break;
		case(18):
			s = "B";
			break;
		case(19):
			s = "B'";
			break;
		case(20):
			s = "B2";
			break;
		case(21):
			s = "E";
			break;
		case(22):
			s = "E'";
			break;
		case(23):
			s = "E2";
			break;
		case(24):
			s = "x";
			break;
		case(25):
			s = "x'";
			break;
		case(26):
			s = "y";
			break;
		case(27):
			s = "y'";
			break;
		}
		return s;
		
	}
	
	/**
	 * Draws a random code from 0 to 23 and draws again, recursively, until the result is not a
	 * slice move and does not share a face with lastMove. For example, after lastMove 13 (R') a
	 * draw of 14 (R2) is rejected. The number of redraws is random but each draw is independent.
	 */
	private int getAllowableMove(Random random, int lastMove){
		int randomMove = random.nextInt(24);
		// middle and equator slice moves are never used in a scramble
		if(randomMove == 9 || randomMove == 10 || randomMove == 11 || 
		randomMove == 21 || randomMove == 22 || randomMove == 23)
			return getAllowableMove(random, lastMove);
		// A draw on the same face as lastMove would merge with it into a single turn, so those
		// draws are rejected here.
		switch (lastMove) {
		case (9): //M
		case (10):
		case (11):
			if(randomMove == 9 || randomMove == 10 || randomMove == 11)
				randomMove = getAllowableMove(random, lastMove);
			break;
		case (21):
		case (22):
		case (23):	//E
			if(randomMove == 21 || randomMove == 22 || randomMove == 23)
				randomMove = getAllowableMove(random, lastMove);
			break;
		case (0): //F
		case (1):
		case (2):
			if(randomMove == 0 | randomMove == 1 || randomMove == 2)
				randomMove = getAllowableMove(random, lastMove);
			break;
		case(3): //U
		case(4):
		case(5):
			if(randomMove == 3 | randomMove == 4 || randomMove == 5)
				randomMove = getAllowableMove(random, lastMove);
			break;
		case(6):	//D
		case(7):
		case(8):
			if(randomMove == 6 | randomMove == 7 || randomMove == 8)
				randomMove = getAllowableMove(random, lastMove);
			break;
		case (12): //R
		case (13):
		case (14):
			if(randomMove == 12 | randomMove == 13 || randomMove == 14)
				randomMove = getAllowableMove(random, lastMove);
			break;
		case(15): //L
		case(16):
		case(17):
			if(randomMove == 15 | randomMove == 16 || randomMove == 17)
				randomMove = getAllowableMove(random, lastMove);
			break;
		case(18): //B
		case(19):
		case(20):
			if(randomMove == 18 | randomMove == 19 || randomMove == 20)
				randomMove = getAllowableMove(random, lastMove);
			break;
		// Only lastMove values outside every group reach here. The sentinel passed for the first
		// move is negative and can never equal a draw.
		default:
		if(randomMove == lastMove)
			randomMove = getAllowableMove(random, lastMove);

		}
		
		return randomMove;
	}
	
	/**
	 * Builds a fixed 30-move scramble, so every race starts from the same position, then plays it
	 * back like scramble(). The method returns before any scramble move is applied: rScrambleSolve
	 * applies one code every 120 ms, so the whole sequence takes about 3.6 s.
	 */
	public void scrambleRaceElneTix(){
		// All thirty codes are face moves between 0 and 20; none of the slice codes 9 to 11 or 21
		// to 23 appears.
		m_currentScramble = new int[] {16,2,6,2,14,20,12,5,20,8,19,3,1,5,16,4,15,0,12,20,14,3,14,0,14,3,15,6,15,4};
		
        currentMove = 0;
		m_cube = new RubiksCube();
		// Before playback the fresh cube has each of its three column layers (RIGHT, MIDDLE, LEFT)
		// turned once.
		m_cube.turn(Side.RIGHT, true);
		m_cube.turn(Side.MIDDLE, false);
		m_cube.turn(Side.LEFT, false);

        m_cube.setIs2x2(m_is2x2);
        	invalidate();
    		handler.postDelayed(rScrambleSolve, 120);
    		// Set before playback ends, and the move count is reset here, so the timer in
    		// onTouchEvent starts at the user's first turn.
    		m_hasScrambled = true;
    		m_moveCount = 0;
    		m_currentSolution = new ArrayList<Integer>();
    		// Passed to OnSolveListener when this scramble is solved. scramble() clears it.
    		m_elneTixScramble = true;
	}

    private boolean m_elneTixScramble = false;
	
	/**
	 * Builds 25 random face-move codes with getAllowableMove, logs them in notation, resets the
	 * cube and starts asynchronous playback 120 ms later. The 25 moves then take about 3 s.
	 */
	public void scramble(){
		m_elneTixScramble = false;
		Random random = new Random();
		int nMoves = 25;
		m_currentScramble = new int[nMoves];
		for(int i=0; i< nMoves; i++){
		if(i==0)
			m_currentScramble[i]=getAllowableMove(random, -(Integer.MAX_VALUE));
		else
			m_currentScramble[i]=getAllowableMove(random, m_currentScramble[i-1]);
			if(m_currentScramble[i]==24)
				Log.i(TAG, "move is 24!!");
			if(m_currentScramble[i]==0)
				Log.i(TAG, "move is  0!!");
			
		}
		String printMoves = " Moves for scramble: ";
		for(int i=0; i<nMoves; i++)
			printMoves = printMoves + " " + getMoveNotationFromCase(m_currentScramble[i]);
		Log.i(TAG,printMoves);
        currentMove = 0;
        m_cube = new RubiksCube();
        // Same reorientation as in scrambleRaceElneTix.
        m_cube.turn(Side.RIGHT, true);
        m_cube.turn(Side.MIDDLE, false);
        m_cube.turn(Side.LEFT, false);

        // The 2x2 flag is set again because the new RubiksCube starts in its default mode.
        m_cube.setIs2x2(m_is2x2);
        	invalidate();
    		handler.postDelayed(rScrambleSolve,120);
    		m_hasScrambled = true;
    		m_moveCount = 0;
    		m_currentSolution = new ArrayList<Integer>();
	}

	/**
	 * Replaces the cube with a solved one, stops a scramble still being played back and ends any
	 * timed attempt. A later solved state is not scored until the next scramble.
	 */
	public void solve(){
		// Pending playback steps are removed first; otherwise a posted step would keep turning the
		// new solved cube.
		handler.removeCallbacks(rScrambleSolve);
		m_cube = new RubiksCube();
		m_cube.setIs2x2(m_is2x2);
		m_hasScrambled = false;
		m_currentSolution = new ArrayList<Integer>();
		invalidate();
	}
	
	/**
	 * Handles the whole drag. DOWN stores the start point and starts the timers. MOVE picks the
	 * layer once and updates the preview. UP or CANCEL applies the turn when the threshold is met,
	 * scores a solve, or reports a center tap.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Updated before the switch, so the preview drawn after a MOVE uses this event's position.
		// If the saved pointer is gone, getIndexFromPointerID falls back to index 0.
		xLast = event.getX(getIndexFromPointerID(event));
		yLast = event.getY(getIndexFromPointerID(event));
		// getAction is compared without masking, so the extra-finger down and up actions match no
		// case and only refresh xLast and yLast.
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// Only the first finger of a gesture is tracked.
			m_pointerID = event.getPointerId(0);
			Log.i(TAG, "Setting Touch Down at: " + event.getX(getIndexFromPointerID(event)) + ", " + event.getY(0));
			m_touchDown = event;
			yDown = event.getY(getIndexFromPointerID(event));
			xDown = event.getX(getIndexFromPointerID(event));
			// Integer arithmetic: a view 300 px wide gives a center band from 100 to 200 px, with
			// both edges excluded; the same applies vertically.
			if(xDown > getWidth() * 1/3 && xDown < getWidth() * 2/3 && yDown > getHeight() * 1/3 && yDown < getHeight() * 2/3)
			{
				m_multiTouch = true;
			}
			// The clock starts only before the first counted move. Whole-cube drags leave
			// m_moveCount at 0, so the start time is set again on the next touch.
			if(m_hasScrambled && m_moveCount == 0 && !m_multiTouch){
				m_startTime = Calendar.getInstance().getTimeInMillis();
			}
			m_timeDown = Calendar.getInstance().getTimeInMillis();
			handler.postDelayed(rLongTouchTimer, LONG_TOUCH_TIMER);
	
			// Any touch cancels a pending inactivity report and signals activity at once. A new
			// report is posted 2000 ms after release.
			handler.removeCallbacks(rInactivityTimer);
			if( m_inactivityListener != null)
				m_inactivityListener.somethingHappened();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Log.i(TAG, "Action up!");
			handler.removeCallbacks(rLongTouchTimer);
			// This is false whenever no layer was chosen, for example for a short tap, so the turn
			// branch is skipped.
			m_completeTwist = passTwistThreshold(event);
			if(m_completeTwist)
			{
				Log.i(TAG, "turning Cube: " + m_sideTouch + " clockwise: " + getDirection(event));
				
				// A whole-cube drag turns all three layers of the chosen set; otherwise only the
				// touched layer turns.
				if(m_multiTouch)
					turn3Sides(m_sideTouch, getDirection(event));
				else
					m_cube.turn(m_sideTouch, getDirection(event));
				
				
				
				// The direction is read from the release point. m_sideTouch is non-null here
				// because passTwistThreshold returns true only when it is set.
				addTurnToSolution(m_sideTouch, getDirection(event), m_multiTouch);
				// Checked after every completed turn, whether or not a scramble is active.
				if (m_cube.isCheckerBoard()) { 
					if(m_checkerboardListener != null)
						m_checkerboardListener.onClick(this);
				}
				// A solved state counts only after a scramble. Turns made on an unscrambled cube
				// are never scored.
				if(m_cube.isSolved() && m_hasScrambled){
					
					String printScramble = "";
					for(int i=0; i<m_currentScramble.length; i++)
						printScramble = printScramble + getMoveNotationFromCase(m_currentScramble[i]) + " ";
					String printSolution = "";
					for(int i=0; i< m_currentSolution.size(); i++)
						printSolution = printSolution + getMoveNotationFromCase(m_currentSolution.get(i)) + " ";
					Log.i(TAG, "Scramble: " + printScramble);
					Log.i(TAG, "Solution: " + printSolution);
					
				
					// The solving turn is counted here because the general increment below runs
					// only after the score has been saved.
					m_moveCount++;
					Score score;
					if(m_is2x2)
					{
						// The elapsed milliseconds are cast to int before saving, and the saved
						// score supplies the readable duration used in the message.
						score = HighScores.saveScore(m_context, CubeType.TWO_BY_TWO, m_moveCount, (int) (Calendar.getInstance().getTimeInMillis() - m_startTime), printScramble, printSolution);
					}
					else
					{
						score = HighScores.saveScore(m_context, CubeType.THREE_BY_THREE, m_moveCount, (int) (Calendar.getInstance().getTimeInMillis() - m_startTime), printScramble, printSolution);
					}
					String solvedString = "Congrats you solved it in " + m_moveCount + " moves and " + score.getReadableDuration() + ".";
					Log.i(TAG, solvedString);
					if(m_onSolveListener != null)
						m_onSolveListener.CubeSolved(score, m_is2x2, m_elneTixScramble);
					else
						Toast.makeText(m_context, solvedString, Toast.LENGTH_LONG).show();
					// Cleared so that later solved states are not scored again until the next
					// scramble.
					m_hasScrambled = false;
				}
				if(!m_multiTouch)
					m_moveCount++;
				
			}
			else if(m_multiTouch && xDown > getWidth() * 1/3 && xDown < getWidth() * 2/3 && yDown > getHeight() * 1/3 && yDown < getHeight() * 2/3)
			{
				long timeDiff = Calendar.getInstance().getTimeInMillis() - m_timeDown;
				if(timeDiff < 150 && m_centerOnClickListener != null)
				{
					 m_centerOnClickListener.onClick(this);
				}
			}
			
			// The gesture state is reset so that the next onDraw shows the static face without a
			// strip overlay.
			m_touchUp = event;
			m_multiTouch = false;
			m_sideTouch = null;
			handler.postDelayed(rInactivityTimer,2000);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving more than 20 px on either axis cancels the pending long press.
			if( Math.abs(xLast - xDown) > 20)
				handler.removeCallbacks(rLongTouchTimer);
			if( Math.abs(yLast - yDown) > 20)
				handler.removeCallbacks(rLongTouchTimer);
			// The layer is chosen once per gesture: at least 50 ms after the down and once the
			// pointer has moved more than 5 dp along either axis. It is not re-evaluated
			// afterwards.
			int timeDiff = (int)(Calendar.getInstance().getTimeInMillis() - m_timeDown);
			if(timeDiff > TIME_TO_DETECT_SIDE_MOVE && m_sideTouch == null){
				if(getDistanceTraveled(event) > dpToPx(5, getResources()) ){
					m_sideTouch = getSideTouch(event);
					Log.d(TAG, "Detect Side Touched: " + m_sideTouch);
				}
			}
			// The preview direction follows the pointer on every move, so dragging back past the
			// start reverses the drawn turn.
			if(m_sideTouch != null)
			{	
				m_isClockwise = getDirection(event);
				invalidate();
			}
			
			break;
		}
		
		
	// Returning true keeps the following MOVE and UP events of this gesture coming to this view.
	return true;
	}
	
	/**
	 * Speed in px per ms since the down point, taken along the axis that turns the layer:
	 * horizontal for rows and vertical for columns. FRONT and BACK give 0.
	 */
	private float getVelocity(MotionEvent event, RubiksCube.Side side){
		float xVelocity = 0;
		float yVelocity = 0;
		int xDiff = (int) Math.abs(event.getX(getIndexFromPointerID(event)) - xDown);
		int yDiff = (int)Math.abs(event.getY(getIndexFromPointerID(event)) - yDown);
		xVelocity = (float) xDiff / (Calendar.getInstance().getTimeInMillis() - m_timeDown);
		yVelocity = (float) yDiff / (Calendar.getInstance().getTimeInMillis() - m_timeDown);
		Log.i(TAG, "xVelocity: " + xVelocity + " yVelocity: " + yVelocity);
		switch (side) {
		case UP:
		case DOWN:
		case EQUATOR:
			break;
		case RIGHT:
		case LEFT:
		case MIDDLE:
			xVelocity = yVelocity;
			break;
		default:
			xVelocity = 0;
			break;
		}
		return xVelocity;
	}
	
	private int getDistance(MotionEvent event){
		int distance = 0;
		return distance;
	}
	
	/**
	 * Finds the current index of the tracked pointer in this event. If the pointer is no longer
	 * present, it returns 0, the first pointer.
	 */
	private int getIndexFromPointerID(MotionEvent event){
		for(int i=0; i<event.getPointerCount(); i++)
			if(event.getPointerId(i) == m_pointerID)
				return i;
		
		return 0;
	}
	
	/**
	 * Distance as the larger of the two axis offsets: an offset of 12 px across and 5 px down
	 * counts as 12.
	 */
	private float getDistanceTraveled(MotionEvent event){
		float xDiff = Math.abs(event.getX(getIndexFromPointerID(event))-xDown);
		float yDiff = Math.abs(event.getY(getIndexFromPointerID(event))-yDown);
		float diff;
		if(xDiff > yDiff)
			diff = xDiff;
		else
			diff = yDiff;
		return diff;
	}
	
	/**
	 * Turns every layer of a row set or column set at once, giving opposite flags to the layers
	 * that getDirection treats with opposite sense. A rightward drag on UP (false) and one on DOWN
	 * (true) both end as UP false, DOWN true, EQUATOR true, so the result depends only on the
	 * drag.
	 */
	private void turn3Sides(RubiksCube.Side side, boolean direction)
	{
		switch (side) {
		case UP:
			m_cube.turn(RubiksCube.Side.UP, direction);
			m_cube.turn(RubiksCube.Side.DOWN, !direction);
			m_cube.turn(RubiksCube.Side.EQUATOR, direction?false:true);
			break;
		case DOWN:
			m_cube.turn(RubiksCube.Side.UP, direction?false:true);
			m_cube.turn(RubiksCube.Side.DOWN, direction);
			m_cube.turn(RubiksCube.Side.EQUATOR, direction);
			break;
		case EQUATOR:
			m_cube.turn(RubiksCube.Side.UP, direction?false:true);
			m_cube.turn(RubiksCube.Side.DOWN, direction);
			m_cube.turn(RubiksCube.Side.EQUATOR, direction);
			break;
		case RIGHT:
			m_cube.turn(RubiksCube.Side.LEFT, (!direction));
			m_cube.turn(RubiksCube.Side.RIGHT, direction);
			m_cube.turn(RubiksCube.Side.MIDDLE, direction?false:true);
			break;
		case LEFT:
			m_cube.turn(RubiksCube.Side.LEFT, direction);
			m_cube.turn(RubiksCube.Side.RIGHT, direction?false:true);
			m_cube.turn(RubiksCube.Side.MIDDLE, direction);
			break;
		case MIDDLE:
			m_cube.turn(RubiksCube.Side.LEFT, direction);
			m_cube.turn(RubiksCube.Side.RIGHT, direction?false:true);
			m_cube.turn(RubiksCube.Side.MIDDLE, direction);
			break;
		}
	}
	
	/**
	 * Reports a long press when the tracked pointer is less than 10 dp to the right of and below
	 * its down point and more than 500 ms have passed since the down.
	 */
	private boolean isLongClick(MotionEvent event){
		
		int deltaX = (int)(event.getX(getIndexFromPointerID(event)) - xDown);
		int deltaY = (int)(event.getY(getIndexFromPointerID(event)) - yDown);
		Log.i(TAG, "is DeltaX: " + deltaX + " delta y: " + deltaY);

		if(deltaX < dpToPx(10, getResources()) && deltaY < dpToPx(10,getResources()))
		{
				Log.i(TAG, "Didn't move much has it been long enough?");
				if(Calendar.getInstance().getTimeInMillis() - m_timeDown > 500)
				return true;
		}
		
		return false;
	}
	
	public void setIsWatch(boolean isWatch){
		m_isWatch = isWatch;
	}
	
	/**
	 * A drag completes a turn when it travels far enough or fast enough along the layer's axis:
	 * rows use X and columns use Y. Whole-cube drags need a third of the view and single layers
	 * need half; the speed test is the same for both. Without a chosen layer, FRONT or BACK, it
	 * returns false.
	 */
	private boolean passTwistThreshold(MotionEvent event)
	{
		boolean bPass = false;
		if( m_sideTouch != null){
			int deltaX = (int) Math.abs(event.getX(getIndexFromPointerID(event)) - xDown);
			int deltaY = (int) Math.abs(event.getY(getIndexFromPointerID(event)) - yDown);
			
			// The elapsed time is always above 50 ms here, because a layer is only chosen after
			// TIME_TO_DETECT_SIDE_MOVE. For example, 100 px in 300 ms is 0.33 px/ms, which passes.
			float xVelocity = (float) deltaX / (Calendar.getInstance().getTimeInMillis() - m_timeDown);
			float yVelocity = (float) deltaY / (Calendar.getInstance().getTimeInMillis() - m_timeDown);
			Log.i(TAG, "xVelocity: " + xVelocity + " yVelocity: " + yVelocity);
			if(m_multiTouch)
			{
				
				switch (m_sideTouch) {
				case UP:
					if(deltaX > getWidth()/3 || xVelocity > .25)
						bPass = true;
					break;
				case DOWN:
					if(deltaX > getWidth()/3 || xVelocity > .25)
						bPass = true;
					break;
				case RIGHT:
					if(deltaY > getHeight()/3 || yVelocity > .25)
						bPass = true;
					break;
				case EQUATOR:
					if(deltaX > getWidth()/3 || xVelocity > .25)
						bPass = true;
					break;
				case LEFT:
					if(deltaY > getHeight()/3 || yVelocity > .25)
						bPass = true;
					break;
				case MIDDLE:
					if(deltaY > getHeight()/3 || yVelocity > .25)
						bPass = true;
					break;
				default:
					break;
				}
			}
			else
			{
				switch (m_sideTouch) {
				case UP:
					// Example for a 900 px view: a single UP drag passes at 451 px across, while a
					// whole-cube drag passes at 301 px.
					if(deltaX > getWidth()/2 || xVelocity > .25)
						bPass = true;
					break;
				case DOWN:
					if(deltaX > getWidth()/2 || xVelocity > .25)
						bPass = true;
					break;
				case RIGHT:
					if(deltaY > getHeight()/2 || yVelocity > .25)
						bPass = true;
					break;
				case EQUATOR:
					if(deltaX > getWidth()/2 || xVelocity > .25)
						bPass = true;
					break;
				case LEFT:
					if(deltaY > getHeight()/2 || yVelocity > .25)
						bPass = true;
					break;
				case MIDDLE:
					if(deltaY > getHeight()/2 || yVelocity > .25)
						bPass = true;
					break;
				default:
					break;
				}
				
			}
		}
		return bPass;
	}
	
	/**
	 * Loads every bitmap once and starts with a solved 3x3 cube, so m_cube is non-null before the
	 * first touch or draw.
	 */
	public CubeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_context = context;
		m_res = getResources();
		m_cube = new RubiksCube();
		m_paintBlack = new Paint();
		m_paintBlack.setColor(Color.BLACK);
		m_paintBlack.setStyle(Paint.Style.FILL);
		printFrontFace();
		m_paint = new Paint();
		
		m_paint.setAntiAlias(true);
		m_paint.setFilterBitmap(true);
		m_paint.setDither(true);
		m_dCube = BitmapFactory.decodeResource(m_res,R.drawable.cube2);
		m_dTopTwists = new ArrayList<Bitmap>();
		m_dTopTwists.add(BitmapFactory.decodeResource(m_res,R.drawable.top1));
		m_dTopTwists.add(BitmapFactory.decodeResource(m_res,R.drawable.top2));
		m_dTopTwists.add(BitmapFactory.decodeResource(m_res,R.drawable.top3));
		m_dTopTwists.add(BitmapFactory.decodeResource(m_res,R.drawable.top4));

		bRed = BitmapFactory.decodeResource(m_res,R.drawable.red);
		bOrange = BitmapFactory.decodeResource(m_res,R.drawable.orange);
		bBlue = BitmapFactory.decodeResource(m_res, R.drawable.blue);
		bGreen = BitmapFactory.decodeResource(m_res, R.drawable.green);
		bWhite = BitmapFactory.decodeResource(m_res, R.drawable.white);
		bYellow = BitmapFactory.decodeResource(m_res, R.drawable.yellow);
		bLogo = BitmapFactory.decodeResource(m_res, R.drawable.logo);
	}

	/**
	 * Converts density-independent pixels for the current display; at density 2.0, 5 dp becomes 10
	 * px.
	 */
	public static float dpToPx(int dp, Resources r) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}

	/**
	 * Derives the turn sense from the sign of the offset on the layer's axis; an offset of 0
	 * counts as not positive. The switch needs a non-null m_sideTouch, because Java throws
	 * NullPointerException when switching on a null enum.
	 */
	private boolean getDirection(MotionEvent event){
		boolean isClockwise = false;
		float xDiff = event.getX(getIndexFromPointerID(event)) - xDown;
		float yDiff = event.getY(getIndexFromPointerID(event)) - yDown;
		switch (m_sideTouch) {
		// UP is the reverse of DOWN and EQUATOR for the same rightward drag. turn3Sides,
		// addTurnToSolution and drawTwist all compensate for this.
		case UP:
			if(xDiff > 0)
				isClockwise = false;
			else
				isClockwise = true;
			break;
		case DOWN:
			if(xDiff > 0)
				isClockwise = true;
			else
				isClockwise = false;
			break;
		// RIGHT is the reverse of LEFT and MIDDLE for the same downward drag.
		case RIGHT:
			if(yDiff > 0)
				isClockwise = false;
			else
				isClockwise = true;
			break;
		case EQUATOR:
			if(xDiff > 0)
				isClockwise = true;
			else
				isClockwise = false;
			break;
		case LEFT:
			if(yDiff > 0)
				isClockwise = true;
			else
				isClockwise = false;
			break;
		case MIDDLE:
			if(yDiff > 0)
				isClockwise = true;
			else
				isClockwise = false;
			break;
		default:
			break;
		}
		return isClockwise;
	}

	/**
	 * Latest preview direction from getDirection. The strip drawers read it, and flip it for some
	 * layers.
	 */
	boolean m_isClockwise = false;

	/**
	 * The down point picks both a row and a column, and the dominant axis of the current offset
	 * picks between them: mainly horizontal returns the row, otherwise the column, so ties go to
	 * the column. In a 900x900 view a down at (100, 700) gives LEFT and DOWN, and a drag of 40
	 * across and 10 down returns DOWN.
	 */
	private RubiksCube.Side getSideTouch(MotionEvent event){
		RubiksCube.Side sRow;
		RubiksCube.Side sCol;
		float xRatio = xDown / getWidth();
		float yRatio = yDown / getHeight();
		Log.i(TAG, "xRatio = " + xRatio + " yRatio: " + yRatio);
		if(m_is2x2)
		{
			if(xRatio <= .5)
				sCol = RubiksCube.Side.LEFT;
			else
				sCol = RubiksCube.Side.RIGHT;
			if(yRatio <= .5)
				sRow = RubiksCube.Side.UP;
			else
				sRow = RubiksCube.Side.DOWN;
		}
		else
		{
		// The band limits are inclusive on the lower side, so a ratio of exactly 0.33 still counts
		// as LEFT.
		if(xRatio <= .33)
			sCol = RubiksCube.Side.LEFT;
		else if(xRatio <= .66)
			sCol = RubiksCube.Side.MIDDLE;
		else
			sCol = RubiksCube.Side.RIGHT;
		
		if(yRatio <= .33)
			sRow = RubiksCube.Side.UP;
		else if(yRatio <= .66)
			sRow = RubiksCube.Side.EQUATOR;
		else
			sRow = RubiksCube.Side.DOWN;
		}
		float xDiff = event.getX(getIndexFromPointerID(event)) - xDown;
		float yDiff = event.getY(getIndexFromPointerID(event)) - yDown;
		if(Math.abs(xDiff) > Math.abs(yDiff))
			return sRow;
		else
			return sCol;
	}

	private long m_twistStart;
	
	/**
	 * Moves to the next top bitmap, wrapping from 3 back to 0, and starts the animation loop. The
	 * previous index is the one drawn sliding out.
	 */
	public void twist(){
		m_twistStart = Calendar.getInstance().getTimeInMillis();
		m_isTwisting = true;
		m_currentTwist++;
		if(m_currentTwist > 3)
			m_currentTwist = 0;
		handler.post(twistRunnable);
	}
	
	/**
	 * Reposts itself with no delay until TWISTLENGTH has elapsed, setting the remaining fraction
	 * each time: 300 ms in gives (1500 - 300) / 1500 = 0.8. The last run clears m_isTwisting so
	 * onDraw shows the still frame.
	 */
	Runnable twistRunnable = new Runnable() {
		
		@Override
		public void run() {
		int duration = (int) (Calendar.getInstance().getTimeInMillis() - m_twistStart);
			if(duration > TWISTLENGTH)
			{
				m_isTwisting = false;
				invalidate();
			}
			else
			{
				m_percentTwisted = (float)(TWISTLENGTH - duration) / (float) TWISTLENGTH;
				Log.i(TAG, "inAnimationRunnable! duration: " + m_percentTwisted);
				invalidate();
				handler.post(twistRunnable);
			}
			
		}
	};

	/**
	 * Applies one scramble code per run and reposts itself every 120 ms. After the last code it
	 * reports activity and restarts the 2000 ms inactivity timer instead of reposting. Double
	 * moves are two false turns, and codes with no case only advance the index.
	 */
	Runnable rScrambleSolve = new Runnable() {
	
			@Override
		public void run() {
	    	
	    	if(currentMove >= m_currentScramble.length ){
	    		if(m_inactivityListener != null)
	    			m_inactivityListener.somethingHappened();
	    		handler.removeCallbacks(rInactivityTimer);
				handler.postDelayed(rInactivityTimer,2000);
	    	}
	    	else{
		    	switch(m_currentScramble[currentMove]){
		    	case(0):
		    		m_cube.turn(Side.FRONT, true);
		    		break;
		    	case(1):
		    		m_cube.turn(Side.FRONT, false);
		    		break;
		    	case(2):
		    		m_cube.turn(Side.FRONT, false);
		    		m_cube.turn(Side.FRONT, false);
		    		break;
		    	case(3):
		    		m_cube.turn(Side.UP, true);
		    		break;
		    	case(4):
		    		m_cube.turn(Side.UP, false);
		    		break;
		    	case(5):
		    		m_cube.turn(Side.UP, false);
		    		m_cube.turn(Side.UP, false);
		    		break;
		    	case(6):
		    		m_cube.turn(Side.DOWN, true);
		    		break;
		    	case(7):
		    		m_cube.turn(Side.DOWN, false);
		    		break;
		    	case(8):
		    		m_cube.turn(Side.DOWN, false);
		    		m_cube.turn(Side.DOWN, false);
		    		break;
		    	case(9):
		    		m_cube.turn(Side.MIDDLE, true);
		    		break;
		    	case(10):
		    		m_cube.turn(Side.MIDDLE, false);
		    		break;
		    	case(11):
		    		m_cube.turn(Side.MIDDLE, false);
		    		m_cube.turn(Side.MIDDLE, false);
		    		break;
		    	case(12):
		    		m_cube.turn(Side.RIGHT, true);
		    		break;
		    	case(13):
		    		m_cube.turn(Side.RIGHT, false);
		    		break;
		    	case(14):
		    		m_cube.turn(Side.RIGHT, false);
		    		m_cube.turn(Side.RIGHT, false);
		    		break;
		    	case(15):
		    		m_cube.turn(Side.LEFT, true);
		    		break;
		    	case(16):
		    		m_cube.turn(Side.LEFT, false);
		    		break;
		    	case(17):
		    		m_cube.turn(Side.LEFT, false);
		    		m_cube.turn(Side.LEFT, false);
		    		break;
		    	case(18):
		    		m_cube.turn(Side.BACK, true);
		    		break;
		    	case(19):
		    		m_cube.turn(Side.BACK, false);
		    		break;
		    	case(20):
		    		m_cube.turn(Side.BACK, false);
		    		m_cube.turn(Side.BACK, false);
		    		break;
		    	case(21):
		    		m_cube.turn(Side.EQUATOR, true);
		    		break;
		    	case(22):
		    		m_cube.turn(Side.EQUATOR, false);
		    		break;
		    	case(23):
		    		m_cube.turn(Side.EQUATOR, false);
		    		m_cube.turn(Side.EQUATOR, false);
		    		break;
		    	}
		    	invalidate();
		    	currentMove++;
		    	handler.postDelayed(rScrambleSolve, 120);
	    	}
		}
	};
	
	/**
	 * Fires 2000 ms after a release or after a scramble finishes, unless a new touch cancels it.
	 */
	Runnable rInactivityTimer = new Runnable() {
		
		@Override
		public void run() {
			if(m_inactivityListener != null)
				m_inactivityListener.nothingHappening();
	}};
	/**
	 * Fires LONG_TOUCH_TIMER ms after a touch down that stayed within 20 px and was not released.
	 */
	Runnable rLongTouchTimer = new Runnable() {
		
		@Override
		public void run() {
			if( m_longClickListener != null)
				m_longClickListener.longClicked();
	}};
	
	/**
	 * Created with no Looper argument, so it posts to the thread that builds the view; all the
	 * runnables above run there.
	 */
	Handler handler = new Handler();
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Log.d(TAG, "Canvas height:" + getHeight() +  " this height: " + getHeight());
		// Watch mode ignores the cube model. It draws the background and the top bitmap, with the
		// top part animated while a twist runs.
		if(m_isWatch){
			Log.i(TAG, "in OnDraw!!  Twisting? " + m_isTwisting);
			// Both are int divisions, so a 300 px view over a 200 px bitmap gives 1.0.
			float scaleFactorX = getWidth() / m_dCube.getWidth();
			float scaleFactorY = getHeight() / m_dCube.getHeight();
			
			Matrix matrix = new Matrix();
			matrix.setScale(scaleFactorX, scaleFactorY);
			canvas.drawBitmap(getResizedBitmap(m_dCube,getWidth(), getHeight()), 0, 0, m_paint);
			if(m_isTwisting){
				this.drawTwist(canvas, scaleFactorX, scaleFactorY);
			}
			else
			{
				Matrix matrixTop = new Matrix();
				Log.i(TAG, "drawing top number: " + m_currentTwist + " height of top: " + m_dTopTwists.get(m_currentTwist).getHeight());
				
				// The top bitmap fills the full width and a third of the height.
				canvas.drawBitmap(getResizedBitmap(m_dTopTwists.get(m_currentTwist),(int)(getHeight()/3f), getWidth()), 0, 0, m_paint);

			}
		}
		else if(m_cube != null){
			if( m_drawListener != null)
				m_drawListener.onDraw();
			// Drawn in layers: the full static face, then the moving strip over it, then the
			// optional net on top.
			drawCube(canvas);
			if(m_sideTouch != null)
            drawTwist(canvas);
	
			if(m_bShowFullCube)
				drawFullCube(canvas);
			
		}
		
	}
	
	
	
	/**
	 * Chooses which strips to animate for the current layer. Whole-cube drags clear the whole view
	 * and animate every row or column; single-layer drags animate one strip. Bottom rows and the
	 * right column pass a flip so the drawn motion follows the drag: after the flip, rows draw
	 * clockwise exactly for leftward drags and columns exactly for downward drags.
	 */
	private void drawTwist(Canvas canvas){
		RubiksCube.Side s = m_sideTouch;
		if(m_multiTouch)
		{
			// A 2x2 cube uses the corner slots 0, 2, 6 and 8 of the 9-slot sticker arrays, and
			// strip indices 0 and 1 for its two rows or columns.
			if(m_is2x2)
			{
			canvas.drawRect(0, 0, getWidth(), getHeight() , m_paintBlack);
			switch (s) {
			case UP:
				drawRowTwist(0, 1, 2, 0,  canvas, false);
				drawRowTwist(6, 7, 8, 1,  canvas, false);
				break;
			case EQUATOR:
			case DOWN:
				drawRowTwist(0, 1, 2, 0,  canvas, true);
				drawRowTwist(6, 7, 8, 1,  canvas, true);
				break;
			case RIGHT:
				drawColoumnTwist(0, 3, 6, 0, canvas, true);
				drawColoumnTwist(2, 5, 8, 1, canvas, true);
				break;
			case MIDDLE:
			case LEFT:
				drawColoumnTwist(0, 3, 6, 0, canvas, false);
				drawColoumnTwist(2, 5, 8, 1, canvas, false);
				break;
			case FRONT:
				break;
			case BACK:
				break;
			}
		}
			else
			{
				canvas.drawRect(0, 0, getWidth(), getHeight() , m_paintBlack);
				switch (s) {
				case UP:
					drawRowTwist(0, 1, 2, 0,  canvas, false);
					drawRowTwist(3, 4, 5, 1,  canvas, false);
					drawRowTwist(6, 7, 8, 2,  canvas, false);
					break;
				case EQUATOR:
				case DOWN:
					drawRowTwist(0, 1, 2, 0,  canvas, true);
					drawRowTwist(3, 4, 5, 1,  canvas, true);
					drawRowTwist(6, 7, 8, 2,  canvas, true);
					break;
				case RIGHT:
					drawColoumnTwist(0, 3, 6, 0, canvas, true);
					drawColoumnTwist(1, 4, 7, 1, canvas, true);
					drawColoumnTwist(2, 5, 8, 2, canvas, true);
					break;
				case MIDDLE:
				case LEFT:
					drawColoumnTwist(0, 3, 6, 0, canvas, false);
					drawColoumnTwist(1, 4, 7, 1, canvas, false);
					drawColoumnTwist(2, 5, 8, 2, canvas, false);
					break;
				case FRONT:
					break;
				case BACK:
					break;
				}
			}
		}
		else
		{
			if(m_is2x2)
			{
				if(s == RubiksCube.Side.LEFT){
					drawColoumnTwist(0, 3, 6, 0, canvas, false);
				}
				else if(s == RubiksCube.Side.RIGHT){
					drawColoumnTwist(2, 5, 8, 1, canvas, true);
				}
				else if(s == RubiksCube.Side.UP){
					drawRowTwist(0, 1, 2, 0, canvas, false);
				}
				else if(s == RubiksCube.Side.DOWN){
					drawRowTwist(6, 7, 8, 1, canvas, true);
				}
			}
			else
			{
		if(s == RubiksCube.Side.LEFT){
			drawColoumnTwist(0, 3, 6, 0, canvas, false);
		}
		else if(s == RubiksCube.Side.MIDDLE)
		{
			drawColoumnTwist(1, 4, 7, 1, canvas, false);
		}
		else if(s == RubiksCube.Side.RIGHT){
			drawColoumnTwist(2, 5, 8, 2, canvas, true);
		}
		else if(s == RubiksCube.Side.UP){
			drawRowTwist(0, 1, 2, 0, canvas, false);
		}
		else if(s == RubiksCube.Side.EQUATOR){
				drawRowTwist(3, 4, 5, 1, canvas, true);
		}
		else if(s == RubiksCube.Side.DOWN){
			drawRowTwist(6, 7, 8, 2, canvas, true);
		}
			}
	}
	}

	/**
	 * Draws one column as the front face tilting away while the top face (downward drag) or the
	 * bottom face (upward drag) turns into view. The angle comes from the vertical drag: ratio r
	 * of the view height gives an angle of pi/2 times (1 - r), and the two visible parts are H cos
	 * and H sin of it, centered together on the view.
	 */
	private void drawColoumnTwist(int cubie1, int cubie2, int cubie3, int iWidth, Canvas canvas, boolean flipClockwise ){
		//get the ratio of how far we've moved in the twist
		double ratioComplete = (yLast - yDown) / getHeight();
		//bounds check
		if(ratioComplete < -1)
			ratioComplete = -1;
		if(ratioComplete > 1)
			ratioComplete = 1;
		//get angle in Radians;
		double angleRad = Math.PI / 2 - (Math.PI/2 * (ratioComplete));
		
		//Calculate the new block size
		double uHeight = getHeight() * Math.cos(angleRad);
		double fHeight = getHeight() * Math.sin(angleRad);
		// The front face starts at H/2 times (1 + cos - sin). For H = 900 and r = 0.5 both parts
		// are about 636 px, the front starts at 450 and the top at -186, so at 45 degrees the pair
		// overflows both ends of the view.
		double middle = getHeight() * .5 + getHeight() * Math.sqrt(2) * Math.sin(Math.PI/4 - angleRad)/2;
		double marginTop = uHeight - middle;
		
		// The third sticker of a strip sits at two-thirds of the face span on a 3x3 and at half of
		// it on a 2x2, where the middle sticker is skipped.
		float lastOffsetCubie = 2/3f;
		if(m_is2x2)
			lastOffsetCubie = .5f;

		// Blanks the strip so the static face drawn beneath cannot show through while the strip is
		// foreshortened. Whole-cube drags already cleared the whole view in drawTwist.
		if(!m_multiTouch)
			canvas.drawRect(getWidth() * iWidth / (m_nRows), 0, getWidth() * (iWidth + 1) / (m_nRows), getHeight(), m_paintBlack);

		
		
		
		boolean bClockwise = m_isClockwise;
		if(flipClockwise)
			if(m_isClockwise)
				bClockwise = false;
			else
				bClockwise = true;
		if(bClockwise){
			// U
			if( (int)(uHeight / m_nRows) > 0)
				canvas.drawBitmap(
						getResizedBitmap(
								getStickerBitmap(m_cube.getUp().getStickers()[cubie1]), 
								(float) (uHeight / m_nRows), 
								getWidth() / m_nRows), 
								getWidth() * iWidth / m_nRows, 
								(float) (-1 * marginTop), 
								m_paint);
			if(!m_is2x2 && (int)(uHeight / m_nRows) > 0)
				canvas.drawBitmap(
						getResizedBitmap(
								getStickerBitmap(m_cube.getUp().getStickers()[cubie2]), 
								(float) (uHeight / m_nRows), 
								getWidth() / m_nRows), 
								getWidth() * iWidth / m_nRows, 
								(float) (-1 * marginTop + uHeight / (m_nRows)), 
								m_paint);
			if((int)(uHeight / m_nRows) > 0)
				canvas.drawBitmap(
						getResizedBitmap(
								getStickerBitmap(m_cube.getUp().getStickers()[cubie3]), 
								(float) (uHeight / m_nRows), 
								getWidth() / m_nRows), 
								getWidth() * iWidth / m_nRows, 
								(float) (-1 * marginTop + lastOffsetCubie * uHeight), 
								m_paint);
	
			// F
			if((int) (fHeight / m_nRows) > 0)
					canvas.drawBitmap( 
							getResizedBitmap(
									getStickerBitmap(m_cube.getFront().getStickers()[cubie1]), 
									(float) (fHeight / m_nRows), 
									getWidth() / (m_nRows)), 
									getWidth() * iWidth / m_nRows, 
									(float) (middle), 
									m_paint);
			if(!m_is2x2 && (int) (fHeight / m_nRows) > 0)
				canvas.drawBitmap( 
						getResizedBitmap(
								getStickerBitmap(m_cube.getFront().getStickers()[cubie2]), 
								(float) (fHeight / m_nRows), 
								getWidth() / (m_nRows)), 
								getWidth() * iWidth / m_nRows, 
								(float) (fHeight / (m_nRows) + middle), 
								m_paint);
			if((int) (fHeight / m_nRows) > 0)
				canvas.drawBitmap( 
						getResizedBitmap(
								getStickerBitmap(m_cube.getFront().getStickers()[cubie3]), 
								(float) (fHeight / m_nRows), 
								getWidth() / (m_nRows)), 
								getWidth() * iWidth / m_nRows, 
								(float) (lastOffsetCubie * fHeight + middle), 
								m_paint);
			// On a 3x3 the logo goes over the center sticker whenever it is white.
			if(cubie2 == 4 && !m_is2x2){
				if(m_cube.getUp().getStickers()[cubie2] == RubiksCube.CubeColor.WHITE)
					if((int) (uHeight / m_nRows) > 0)
						canvas.drawBitmap( 
								getResizedBitmap(
										bLogo, 
										(float) (uHeight / m_nRows), 
										getWidth() / (m_nRows)), 
										getWidth() * iWidth / m_nRows, 
										(float) (-1 * marginTop + uHeight / (m_nRows)), 
										m_paint);
				
				if(m_cube.getFront().getStickers()[cubie2] == RubiksCube.CubeColor.WHITE)
					if((int) (fHeight / m_nRows) > 0)
						canvas.drawBitmap( 
								getResizedBitmap(
										bLogo, 
										(float) (fHeight / m_nRows), 
										getWidth() / (m_nRows)), 
										getWidth() * iWidth / m_nRows, 
										(float) (fHeight / (m_nRows) + middle), 
										m_paint);
			}
			// On a 2x2 the logo goes over a white corner sticker only when a given neighboring
			// sticker on the adjacent side face has the listed color. Each corner has its own
			// rotation code for rotateBitmap.
			if(m_is2x2){
				if(cubie1 == 0){
					if(m_cube.getUp().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getLeft().getStickers()[0] == RubiksCube.CubeColor.BLUE)
						if((int) (uHeight / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 3), 
											(float) (uHeight / m_nRows), 
											getWidth() / (m_nRows)), 
											getWidth() * iWidth / m_nRows, 
											(float) (- 1 * marginTop), 
											m_paint);
					if(m_cube.getFront().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getLeft().getStickers()[2] == RubiksCube.CubeColor.BLUE)
						if((int) (fHeight / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo , 3), 
											(float) (fHeight / m_nRows), 
											getWidth() / (m_nRows)), 
											getWidth() * iWidth / m_nRows, 
											(float) (middle), 
											m_paint);
				}
				else if(cubie1 == 2){
					if(m_cube.getUp().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getRight().getStickers()[2] == RubiksCube.CubeColor.RED)
					{
						Log.i(TAG, "drawing logo in top right");
					if((int) (uHeight / m_nRows) > 0)
					canvas.drawBitmap( 
							getResizedBitmap(
									rotateBitmap(bLogo, 0), 
									(float) (uHeight / m_nRows), 
									getWidth() / (m_nRows)), 
									getWidth() * iWidth / m_nRows, 
									(float) (- 1 * marginTop), 
									m_paint);
					}
					if(m_cube.getFront().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getRight().getStickers()[0] == RubiksCube.CubeColor.RED)
					{	
				Log.i(TAG, "drawing logo in top right");
				if((int) (fHeight / m_nRows) > 0)
				canvas.drawBitmap( 
						getResizedBitmap(
								rotateBitmap(bLogo, 0), 
								(float) (fHeight / m_nRows), 
								getWidth() / (m_nRows)), 
								getWidth() * iWidth / m_nRows, 
								(float) (middle), 
								m_paint);
					}
				}
				if(cubie3 == 6)
				{
					if(m_cube.getUp().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getLeft().getStickers()[2] == RubiksCube.CubeColor.RED)
					{
						Log.i(TAG, "drawing logo in bottom Left");
						if((int) (uHeight / m_nRows) > 0)
						canvas.drawBitmap( 
								getResizedBitmap(
										rotateBitmap(bLogo, 2), 
										(float) (uHeight / m_nRows), 
										getWidth() / (m_nRows)), 
										getWidth() * iWidth / m_nRows, 
										(float) (-1 * marginTop + lastOffsetCubie * uHeight), 
										m_paint);
					}
					if(m_cube.getFront().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getLeft().getStickers()[8] == RubiksCube.CubeColor.RED)
					{
						Log.i(TAG, "drawing logo in bottom Left");
						if((int) (fHeight / m_nRows) > 0)
						canvas.drawBitmap( 
								getResizedBitmap(
										rotateBitmap(bLogo, 2), 
										(float) (fHeight / m_nRows), 
										getWidth() / (m_nRows)), 
										getWidth() * iWidth / m_nRows, 
										(float) (lastOffsetCubie * fHeight + middle), 
										m_paint);
					}
				}
				else if(cubie3 ==8)
				{
					if(m_cube.getUp().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getRight().getStickers()[0] == RubiksCube.CubeColor.BLUE)
					{
						if((int)(uHeight / m_nRows) >0)
						canvas.drawBitmap( 
								getResizedBitmap(
										rotateBitmap(bLogo, 1), 
										(float) (uHeight / m_nRows), 
										getWidth() / (m_nRows)), 
										getWidth() * iWidth / m_nRows, 
										(float) (-1 * marginTop + lastOffsetCubie * uHeight), 
										m_paint);
					}
					if(m_cube.getFront().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getRight().getStickers()[6] == RubiksCube.CubeColor.BLUE)
					{
						if((int)(fHeight / m_nRows) > 0)
						canvas.drawBitmap( 
								getResizedBitmap(
										rotateBitmap(bLogo, 1), 
										(float) (fHeight / m_nRows), 
										getWidth() / (m_nRows)), 
										getWidth() * iWidth / m_nRows, 
										(float) (lastOffsetCubie * fHeight + middle), 
										m_paint);
					}
				}
			}
		}
		else	// not clockwise
		{
			// F
			if((int) (fHeight / m_nRows) > 0)
				canvas.drawBitmap( 
						getResizedBitmap(
								getStickerBitmap(m_cube.getFront().getStickers()[cubie1]), 
								(float) (fHeight / m_nRows), 
								getWidth() / (m_nRows)), 
								getWidth() * iWidth / m_nRows, 
								(float) (middle), 
								m_paint);
			
			if(!m_is2x2 && (int) (fHeight / m_nRows) > 0)
			canvas.drawBitmap( 
					getResizedBitmap(
							getStickerBitmap(m_cube.getFront().getStickers()[cubie2]), 
							(float) (fHeight / m_nRows), 
							getWidth() / (m_nRows)), 
							getWidth() * iWidth / m_nRows, 
							(float) (fHeight / (m_nRows) + middle), 
							m_paint);
			
			if((int) (fHeight / m_nRows) > 0)
			canvas.drawBitmap( 
					getResizedBitmap(
							getStickerBitmap(m_cube.getFront().getStickers()[cubie3]), 
							(float) (fHeight / m_nRows), 
							getWidth() / (m_nRows)), 
							getWidth() * iWidth / m_nRows, 
							(float) (lastOffsetCubie * fHeight + middle), 
							m_paint);
			if(cubie2 == 4 && !m_is2x2)
				if((int) (fHeight / m_nRows) > 0)
					if(m_cube.getFront().getStickers()[cubie2] == RubiksCube.CubeColor.WHITE)
						canvas.drawBitmap( 
								getResizedBitmap(
										bLogo, 
										(float) (fHeight / m_nRows), 
										getWidth() / (m_nRows)), 
										getWidth() * iWidth / m_nRows, 
										(float) (fHeight / (m_nRows) + middle), 
										m_paint);
			if(m_is2x2){
				if(cubie1 == 0){
				
					if(m_cube.getFront().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getLeft().getStickers()[2] == RubiksCube.CubeColor.BLUE)
						if((int) (fHeight / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 3), 
											(float) (fHeight / m_nRows), 
											getWidth() / (m_nRows)), 
											getWidth() * iWidth / m_nRows, 
											(float) (middle), 
											m_paint);
				}
				else if(cubie1 == 2){
					if(m_cube.getFront().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getRight().getStickers()[0] == RubiksCube.CubeColor.RED)
						if((int) (fHeight / m_nRows) > 0)
						canvas.drawBitmap( 
								getResizedBitmap(
										rotateBitmap(bLogo, 0), 
										(float) (fHeight / m_nRows), 
										getWidth() / (m_nRows)), 
										getWidth() * iWidth / m_nRows, 
										(float) (middle), 
										m_paint);
				}
				if(cubie3 == 6)
				{
					if(m_cube.getFront().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getLeft().getStickers()[8] == RubiksCube.CubeColor.RED)
						if((int) (fHeight / m_nRows) > 0)
						canvas.drawBitmap( 
								getResizedBitmap(
										rotateBitmap(bLogo, 2), 
										(float) (fHeight / m_nRows), 
										getWidth() / (m_nRows)), 
										getWidth() * iWidth / m_nRows, 
										(float) (lastOffsetCubie * fHeight + middle), 
										m_paint);
				}
				else if(cubie3 ==8)
				{
					if(m_cube.getFront().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getRight().getStickers()[6] == RubiksCube.CubeColor.BLUE)
						if((int)(fHeight / m_nRows) > 0)
						canvas.drawBitmap( 
								getResizedBitmap(
										rotateBitmap(bLogo, 1), 
										(float) (fHeight / m_nRows), 
										getWidth() / (m_nRows)), 
										getWidth() * iWidth / m_nRows, 
										(float) (lastOffsetCubie * fHeight + middle), 
										m_paint);
				}
			}
			
			// D
			uHeight = Math.abs(uHeight);
			if( (int)(uHeight / m_nRows) > 0)
				canvas.drawBitmap(
						getResizedBitmap(
								getStickerBitmap(m_cube.getDown().getStickers()[cubie1]), 
								(float) (uHeight / m_nRows), 
								getWidth() / m_nRows), 
								getWidth() * iWidth / m_nRows, 
								(float) (fHeight + middle), 
								m_paint);
			if(!m_is2x2 && (int)(uHeight / m_nRows) > 0)
				canvas.drawBitmap(
						getResizedBitmap(
								getStickerBitmap(m_cube.getDown().getStickers()[cubie2]), 
								(float) (uHeight / m_nRows), 
								getWidth() / m_nRows), 
								getWidth() * iWidth / m_nRows, 
								(float) (fHeight + middle + uHeight / m_nRows), 
								m_paint);
			
			if((int)(uHeight / m_nRows) > 0)
			canvas.drawBitmap(
					getResizedBitmap(
							getStickerBitmap(m_cube.getDown().getStickers()[cubie3]), 
							(float) (uHeight / m_nRows), 
							getWidth() / m_nRows), 
							getWidth() * iWidth / m_nRows, 
							(float) (fHeight + middle + lastOffsetCubie * uHeight), 
							m_paint);
			
			if(cubie2 == 4 && !m_is2x2)
				if((int)(uHeight / m_nRows) > 0)
					if(m_cube.getDown().getStickers()[cubie2] == RubiksCube.CubeColor.WHITE)
						canvas.drawBitmap( 
								getResizedBitmap(
										bLogo, 
										(float) (uHeight / m_nRows), 
										getWidth() / (m_nRows)), 
										getWidth() * iWidth / m_nRows, 
										(float) (fHeight + middle + uHeight / m_nRows), 
										m_paint);
			
			
			
			
			if(m_is2x2){
				if(cubie1 == 0){
					if(m_cube.getDown().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getLeft().getStickers()[8] == RubiksCube.CubeColor.BLUE)
						if((int) (uHeight / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 3), 
											(float) (uHeight / m_nRows), 
											getWidth() / (m_nRows)), 
											getWidth() * iWidth / m_nRows, 
											(float) (fHeight + middle), 
											m_paint);
				}
				else if(cubie1 == 2){
					if(m_cube.getDown().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getRight().getStickers()[6] == RubiksCube.CubeColor.RED)
						if((int) (uHeight / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 0), 
											(float) (uHeight / m_nRows), 
											getWidth() / (m_nRows)), 
											getWidth() * iWidth / m_nRows, 
											(float) (fHeight + middle), 
											m_paint);
				}
				if(cubie3 == 6)
				{
					if(m_cube.getDown().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getLeft().getStickers()[6] == RubiksCube.CubeColor.RED)
					{
						Log.i(TAG, "drawing logo in bottom left");
						if((int) (uHeight / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 2), 
											(float) (uHeight / m_nRows), 
											getWidth() / (m_nRows)), 
											getWidth() * iWidth / m_nRows, 
											(float) (fHeight + middle + lastOffsetCubie * uHeight), 
											m_paint);
					}
				}
				else if(cubie3 ==8)
				{
					if(m_cube.getDown().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getRight().getStickers()[8] == RubiksCube.CubeColor.BLUE)
					{
						Log.i(TAG, "drawing logo in bottom right");
						if((int) (uHeight / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 1), 
											(float) (uHeight / m_nRows), 
											getWidth() / (m_nRows)), 
											getWidth() * iWidth / m_nRows, 
											(float) (fHeight + middle + lastOffsetCubie * uHeight), 
											m_paint);
					}
				}
			}
			
		}
	
	}
	
	/**
	 * Draws one row as a face sliding sideways while the neighboring face turns in. The ratio uses
	 * the absolute horizontal drag, so it stays in 0 to 1, and the direction only chooses the
	 * branch: leftward drags show the right face entering, rightward drags show the left face
	 * entering.
	 */
	private void drawRowTwist(int cubie1, int cubie2, int cubie3, int iHeight, Canvas canvas, boolean flipClockWise){
		float fullWidth = getWidth();
		//get the ratio of how far we've moved in the twist
		double ratioComplete = Math.abs(xLast - xDown) / fullWidth;
		//bounds check
		if(ratioComplete < 0)
			ratioComplete = 0;
		if(ratioComplete > 1)
			ratioComplete = 1;
		//get angle in Radians;
		double angleRad = Math.PI / 2 - (Math.PI/2 * (ratioComplete));
		
		//Calculate the new block size
		double leftWidth = fullWidth * Math.cos(angleRad);
		double rightWidth = fullWidth * Math.sin(angleRad);
		
		//Horizontal Translation
		double middle = fullWidth * .5 + fullWidth * Math.sqrt(2) * Math.sin(Math.PI/4 - angleRad)/2;
		double marginLeft = leftWidth - middle;
		
		boolean bClockwise = m_isClockwise;
		if(flipClockWise)
			if(m_isClockwise)
				bClockwise = false;
			else
				bClockwise = true;
		
		float lastOffsetCubie = 2/3f;
		if(m_is2x2)
			lastOffsetCubie = .5f;
		
		if(!m_multiTouch)
			canvas.drawRect(0, getHeight() * iHeight / (m_nRows), getWidth() , getHeight() * (iHeight + 1 ) / m_nRows, m_paintBlack);

		// Swapping the widths and mirroring the split point makes the front leave toward the left
		// while the right face grows in from the right edge.
		if(bClockwise)
		{
			//swap the left and right widths
			double tempbLeft = rightWidth;
			rightWidth = leftWidth;
			leftWidth = tempbLeft;
			middle = fullWidth - middle;
			
			if((int)(leftWidth / m_nRows) > 0)
				canvas.drawBitmap(
						getResizedBitmap(
								getStickerBitmap(m_cube.getFront().getStickers()[cubie1]), 
								getHeight() / m_nRows, 
								(float) (leftWidth / m_nRows)), 
								(float) (-1 * marginLeft), 
								getHeight() * iHeight / m_nRows, 
								m_paint);
			if(!m_is2x2 && (int)(leftWidth / m_nRows) > 0)
				canvas.drawBitmap(
						getResizedBitmap(
								getStickerBitmap(m_cube.getFront().getStickers()[cubie2]), 
								getHeight() / m_nRows, 
								(float) (leftWidth / m_nRows)), 
								(float) (-1 * marginLeft + leftWidth / m_nRows), 
								getHeight() * iHeight / m_nRows, 
								m_paint);
			
			if((int)(leftWidth / m_nRows) > 0)
			canvas.drawBitmap(
					getResizedBitmap(
							getStickerBitmap(m_cube.getFront().getStickers()[cubie3]), 
							getHeight() / m_nRows, 
							(float) (leftWidth / m_nRows)), 
							(float) (-1 * marginLeft + lastOffsetCubie * leftWidth), 
							getHeight() * iHeight / m_nRows, 
							m_paint);
	
			if((int)(rightWidth / m_nRows) > 0)
				canvas.drawBitmap(
						getResizedBitmap(
								getStickerBitmap(m_cube.getRight().getStickers()[cubie1]), 
								getHeight() / m_nRows, 
								(float) (rightWidth / m_nRows)), 
								(float) middle, 
								getHeight() * iHeight / m_nRows,
								m_paint);
			if(!m_is2x2 && (int)(rightWidth / m_nRows) > 0)
			canvas.drawBitmap(
					getResizedBitmap(
							getStickerBitmap(m_cube.getRight().getStickers()[cubie2]), 
							getHeight() / m_nRows, 
							(float) (rightWidth / m_nRows)), 
							(float) (rightWidth / m_nRows + middle), 
							getHeight() * iHeight / m_nRows,
							m_paint);
			
			if((int)(rightWidth / m_nRows) > 0)
			canvas.drawBitmap(
					getResizedBitmap(
							getStickerBitmap(m_cube.getRight().getStickers()[cubie3]), 
							getHeight() / m_nRows, 
							(float) (rightWidth / m_nRows)), 
							(float) (lastOffsetCubie * rightWidth + middle), 
							getHeight() * iHeight / m_nRows,
							m_paint);
			
			if(cubie2 == 4 && !m_is2x2)
			{
				if(m_cube.getFront().getStickers()[cubie2] == RubiksCube.CubeColor.WHITE)
					if((int)(leftWidth / m_nRows) > 0)
					canvas.drawBitmap(
							getResizedBitmap(
									bLogo, 
									getHeight() / m_nRows, 
									(float) (leftWidth / m_nRows)), 
									(float) (-1 * marginLeft + leftWidth / m_nRows), 
									getHeight() * iHeight / m_nRows, 
									m_paint);
				
				if(m_cube.getRight().getStickers()[cubie2] == RubiksCube.CubeColor.WHITE)
					if((int)(rightWidth / m_nRows) > 0)
						canvas.drawBitmap(
								getResizedBitmap(
										bLogo, 
										getHeight() / m_nRows, 
										(float) (rightWidth / m_nRows)), 
										(float) (rightWidth / m_nRows + middle), 
										getHeight() * iHeight / m_nRows,
										m_paint);
			}
			if(m_is2x2){
				if(cubie1 == 0){
					if(m_cube.getFront().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getLeft().getStickers()[2] == RubiksCube.CubeColor.BLUE)
						if((int) (leftWidth / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 3), 
											getHeight() / m_nRows, 
											(float) (leftWidth / m_nRows)), 
											(float) (-1 * marginLeft), 
											getHeight() * iHeight / m_nRows,  
											m_paint);
					if(m_cube.getRight().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getUp().getStickers()[8] == RubiksCube.CubeColor.RED)
						if((int) (rightWidth / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 3), 
											getHeight() / m_nRows, 
											(float) (rightWidth/ m_nRows)), 
											(float) (middle), 
											getHeight() * iHeight / m_nRows,  
											m_paint);
				}
				else if(cubie1 == 6){
					if(m_cube.getFront().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getLeft().getStickers()[8] == RubiksCube.CubeColor.RED)
						if((int) (leftWidth / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 2), 
											getHeight() / m_nRows,  
											(float) (leftWidth / m_nRows)), 
											(float) (-1 * marginLeft),  
											getHeight() * iHeight / m_nRows, 
											m_paint);
					if(m_cube.getRight().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getDown().getStickers()[2] == RubiksCube.CubeColor.BLUE)
						if((int) (rightWidth / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 2), 
											getHeight() / m_nRows, 
											(float) (rightWidth / m_nRows)), 
											(float) (middle), 
											getHeight() * iHeight / m_nRows,  
											m_paint);
				}
				if(cubie3 == 2)
				{
					if(m_cube.getFront().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getRight().getStickers()[0] == RubiksCube.CubeColor.RED)
						if((int) (leftWidth / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 0), 
											getHeight() / m_nRows, 
											(float) (leftWidth / m_nRows)), 
											(float) (-1 * marginLeft + lastOffsetCubie * leftWidth), 
											getHeight() * iHeight / m_nRows, 
											m_paint);
					if(m_cube.getRight().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getUp().getStickers()[2] == RubiksCube.CubeColor.BLUE)
						if((int) (rightWidth / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 0), 
											getHeight() / m_nRows, 
											(float) (rightWidth / m_nRows)), 
											(float) (lastOffsetCubie * rightWidth + middle), 
											getHeight() * iHeight / m_nRows, 
											m_paint);
				}
				else if(cubie3 ==8)
				{
					if(m_cube.getFront().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getRight().getStickers()[6] == RubiksCube.CubeColor.BLUE)
						if((int)(leftWidth / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 1), 
											getHeight() / m_nRows, 
											(float) (leftWidth / m_nRows)), 
											(float) (-1 * marginLeft + lastOffsetCubie * leftWidth), 
											getHeight() * iHeight / m_nRows, 
											m_paint);
					if(m_cube.getRight().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getDown().getStickers()[8] == RubiksCube.CubeColor.RED)
						if((int) (rightWidth / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 1), 
											getHeight() / m_nRows, 
											(float) (rightWidth / m_nRows)), 
											(float) (lastOffsetCubie * rightWidth + middle), 
											getHeight() * iHeight / m_nRows, 
											m_paint);
				}
			}
			
		}
		else
		{
			if((int)(leftWidth / m_nRows) > 0)
				canvas.drawBitmap(
						getResizedBitmap(
								getStickerBitmap(m_cube.getLeft().getStickers()[cubie1]), 
								getHeight() / m_nRows, 
								(float) (leftWidth / m_nRows)), 
								(float) (-1 * marginLeft), 
								getHeight() * iHeight / m_nRows, 
								m_paint);
			
			if(!m_is2x2 && (int)(leftWidth / m_nRows) > 0)
			canvas.drawBitmap(
					getResizedBitmap(
							getStickerBitmap(m_cube.getLeft().getStickers()[cubie2]), 
							getHeight() / m_nRows, 
							(float) (leftWidth / m_nRows)), 
							(float) (-1 * marginLeft + leftWidth / m_nRows), 
							getHeight() * iHeight / m_nRows, 
							m_paint);
			
			if((int)(leftWidth / m_nRows) > 0)
			canvas.drawBitmap(
					getResizedBitmap(
							getStickerBitmap(m_cube.getLeft().getStickers()[cubie3]), 
							getHeight() / m_nRows, 
							(float) (leftWidth / m_nRows)), 
							(float) (-1 * marginLeft + lastOffsetCubie * leftWidth), 
							getHeight() * iHeight / m_nRows, 
							m_paint);
			
			if((int)(rightWidth / m_nRows) > 0)
			canvas.drawBitmap(
					getResizedBitmap(
							getStickerBitmap(m_cube.getFront().getStickers()[cubie1]), 
							getHeight() / m_nRows, 
							(float) (rightWidth / m_nRows)), 
							(float) middle, 
							getHeight() * iHeight / m_nRows,
							m_paint);
			
			if(!m_is2x2 && (int)(rightWidth / m_nRows) > 0)
			canvas.drawBitmap(
					getResizedBitmap(
							getStickerBitmap(m_cube.getFront().getStickers()[cubie2]), 
							getHeight() / m_nRows, 
							(float) (rightWidth / m_nRows)), 
							(float) (rightWidth / m_nRows + middle), 
							getHeight() * iHeight / m_nRows,
							m_paint);
			
			if((int)(rightWidth / m_nRows) > 0)
			canvas.drawBitmap(
					getResizedBitmap(
							getStickerBitmap(m_cube.getFront().getStickers()[cubie3]), 
							getHeight() / m_nRows, 
							(float) (rightWidth / m_nRows)), 
							(float) (lastOffsetCubie * rightWidth + middle), 
							getHeight() * iHeight / m_nRows,
							m_paint);
			
			
			if(cubie2 == 4 && !m_is2x2)
			{
				if(m_cube.getLeft().getStickers()[cubie2] == RubiksCube.CubeColor.WHITE)
					if((int)(leftWidth / m_nRows) > 0)
					canvas.drawBitmap(
							getResizedBitmap(
									bLogo, 
									getHeight() / m_nRows, 
									(float) (leftWidth / m_nRows)), 
									(float) (-1 * marginLeft + leftWidth / m_nRows), 
									getHeight() * iHeight / m_nRows, 
									m_paint);
				
				if(m_cube.getFront().getStickers()[cubie2] == RubiksCube.CubeColor.WHITE)
					if((int)(rightWidth / m_nRows) > 0)
						canvas.drawBitmap(
								getResizedBitmap(
										bLogo, 
										getHeight() / m_nRows, 
										(float) (rightWidth / m_nRows)), 
										(float) (rightWidth / m_nRows + middle), 
										getHeight() * iHeight / m_nRows,
										m_paint);
			}
			if(m_is2x2){
				if(cubie1 == 0){
					//logo on the left part
					if(m_cube.getLeft().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getUp().getStickers()[0] == RubiksCube.CubeColor.RED)
						if((int) (leftWidth / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 3), 
											getHeight() / m_nRows, 
											(float) (leftWidth / m_nRows)), 
											(float) (-1 * marginLeft),  
											getHeight() * iHeight / m_nRows, 
											m_paint);
					
					//logo on the right part
					if(m_cube.getFront().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getLeft().getStickers()[2] == RubiksCube.CubeColor.BLUE)
						if((int) (rightWidth / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 3), 
											getHeight() / m_nRows, 
											(float) (rightWidth/ m_nRows)), 
											(float) (middle), 
											getHeight() * iHeight / m_nRows,  
											m_paint);
					
				}
				else if(cubie1 == 6){
					// logo on the left part
					if(m_cube.getLeft().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getDown().getStickers()[6] == RubiksCube.CubeColor.BLUE)
						if((int) (leftWidth / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 2), 
											getHeight() / m_nRows,  
											(float) (leftWidth / m_nRows)), 
											(float) (-1 * marginLeft),  
											getHeight() * iHeight / m_nRows, 
											m_paint);
					
					// logo on the right part
					if(m_cube.getFront().getStickers()[cubie1] == RubiksCube.CubeColor.WHITE && m_cube.getLeft().getStickers()[8] == RubiksCube.CubeColor.RED)
						if((int) (rightWidth / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 2), 
											getHeight() / m_nRows, 
											(float) (rightWidth / m_nRows)), 
											(float) (middle), 
											getHeight() * iHeight / m_nRows,  
											m_paint);
				}
				if(cubie3 == 2)
				{
					// logo on the left part
					if(m_cube.getLeft().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getUp().getStickers()[6] == RubiksCube.CubeColor.BLUE)
						if((int) (leftWidth / m_nRows) > 0)
							canvas.drawBitmap( 
									getResizedBitmap(
											rotateBitmap(bLogo, 0), 
											getHeight() / m_nRows, 
											(float) (leftWidth / m_nRows)), 
											(float) (-1 * marginLeft + lastOffsetCubie * leftWidth), 
											getHeight() * iHeight / m_nRows, 
											m_paint);
					
					// logo on the right part
					if(m_cube.getFront().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getRight().getStickers()[0] == RubiksCube.CubeColor.RED)
						if((int) (rightWidth / m_nRows) > 0)
						canvas.drawBitmap( 
								getResizedBitmap(
										rotateBitmap(bLogo, 0), 
										getHeight() / m_nRows, 
										(float) (rightWidth / m_nRows)), 
										(float) (lastOffsetCubie * rightWidth + middle), 
										getHeight() * iHeight / m_nRows, 
										m_paint);
				}
				else if(cubie3 ==8)
				{
					// logo on the left part
					if(m_cube.getLeft().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getDown().getStickers()[0] == RubiksCube.CubeColor.RED)
						if((int)(leftWidth / m_nRows) > 0)
						canvas.drawBitmap( 
								getResizedBitmap(
										rotateBitmap(bLogo, 1), 
										getHeight() / m_nRows, 
										(float) (leftWidth / m_nRows)), 
										(float) (-1 * marginLeft + lastOffsetCubie * leftWidth), 
										getHeight() * iHeight / m_nRows, 
										m_paint);
					
					//logo on the right part
					if(m_cube.getFront().getStickers()[cubie3] == RubiksCube.CubeColor.WHITE && m_cube.getRight().getStickers()[6] == RubiksCube.CubeColor.BLUE)
						if((int)(rightWidth / m_nRows) > 0)
						canvas.drawBitmap( 
								getResizedBitmap(
										rotateBitmap(bLogo, 1), 
										getHeight() / m_nRows, 
										(float) (rightWidth / m_nRows)), 
										(float) (lastOffsetCubie * rightWidth + middle), 
										getHeight() * iHeight / m_nRows, 
										m_paint);
				}
			}
			
			
		}
		
	}

	/**
	 * Maps a sticker color to its bitmap. A null or unlisted color is drawn as red.
	 */
	private Bitmap getStickerBitmap(CubeColor cubeColor) {
		Bitmap sticker;
		if(cubeColor == null)
		{
			sticker = bRed;
		}
		else
		switch (cubeColor) {
		case RED:
			sticker = this.bRed;
			break;
		case ORANGE:
			sticker = bOrange;
			break;
		case YELLOW:
			sticker = this.bYellow;
			break;
		case WHITE:
			sticker = this.bWhite;
			break;
		case BLUE:
			sticker = this.bBlue;
			break;
		case GREEN:
			sticker = this.bGreen;
			break;
		default:
			sticker = bRed;
			break;
		}
		return sticker;
	}
	
	/**
	 * Watch animation: the previous top bitmap is squeezed out to the left while the current one
	 * grows in from the right, eased by a cubic curve. With m_percentTwisted at 1 the ease gives
	 * 1, the angle is 0 and the previous bitmap fills the width; at 0 the current bitmap fills it.
	 * The scale arguments are not read.
	 */
	private void drawTwist(Canvas canvas, float scaleFactorX, float scaleFactorY){
		int previous = m_currentTwist - 1;
		if(previous < 0)
			previous = 3;
		Bitmap bitLeft = m_dTopTwists.get(previous);
		Bitmap bitRight = m_dTopTwists.get(m_currentTwist);
		int fullWidth = getWidth();
		//get angle in Radians from the eased twist progress
		double angleRad = Math.PI / 2 - (Math.PI/2 * getInterpolation(m_percentTwisted, 3));
		double leftWidth = fullWidth * Math.cos(angleRad);
		double rightWidth = fullWidth * Math.sin(angleRad);
		double middle = fullWidth * .5 + fullWidth * Math.sqrt(2) * Math.sin(Math.PI/4 - angleRad)/2;
		double marginLeft = leftWidth - middle;
		// Only the top third is cleared and redrawn; the background from onDraw stays below it.
		canvas.drawRect(0, 0, fullWidth, getHeight() / 3, m_paintBlack);
		if((int) leftWidth > 0)
			canvas.drawBitmap(getResizedBitmap(bitLeft, getHeight() / 3, (int) leftWidth), (float) (-1 * marginLeft), 0, m_paint);
		if((int) rightWidth > 0)
			canvas.drawBitmap(getResizedBitmap(bitRight, getHeight() / 3, (int) rightWidth), (float) middle, 0, m_paint);
	}
	
	/**
	 * Paints the front face as a grid with cells of W/n by H/n. The last column and row sit at
	 * lastOffsetCubie of the size, so a 900 px 3x3 places columns at 0, 300 and 600 px. On a 2x2
	 * only slots 0, 2, 6 and 8 are drawn.
	 */
	private void drawCube(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), m_paintBlack);
		float lastOffsetCubie = 2/3f;
		if(m_is2x2)
			lastOffsetCubie = .5f;
		
		//draw front.
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[0]), getHeight() / m_nRows , getWidth() / m_nRows),  0, 0, m_paint);
		if(!m_is2x2)
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[1]), getHeight() / m_nRows , getWidth() / m_nRows),  getWidth() / m_nRows, 0, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[2]), getHeight() / m_nRows , getWidth() / m_nRows), getWidth() * lastOffsetCubie, 0, m_paint);
		if(!m_is2x2)
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[3]), getHeight() / m_nRows , getWidth() / m_nRows), 0, getHeight() / m_nRows, m_paint);
		if(!m_is2x2)
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[4]), getHeight() / m_nRows , getWidth() / m_nRows), getWidth() / m_nRows, getHeight() / m_nRows, m_paint);
			
		if(!m_is2x2)
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[5]), getHeight() / m_nRows , getWidth() / m_nRows), getWidth() * lastOffsetCubie, getHeight() / m_nRows, m_paint);
		
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[6]), getHeight() / m_nRows , getWidth() / m_nRows), 0, getHeight() * lastOffsetCubie, m_paint);
		
		if(!m_is2x2)
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[7]), getHeight() / m_nRows , getWidth() / m_nRows), getWidth()/m_nRows, getHeight() * lastOffsetCubie, m_paint);
		
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[8]), getHeight() / m_nRows , getWidth() / m_nRows), getWidth() * lastOffsetCubie, getHeight() * lastOffsetCubie, m_paint);
		// The logo overlays follow the same rules as in the strip drawers, so a static face and a
		// moving strip show it on the same stickers.
		if(m_cube.getFront().getStickers()[4] == RubiksCube.CubeColor.WHITE && !m_is2x2)
			canvas.drawBitmap(getResizedBitmap(bLogo, getHeight() / m_nRows , getWidth() / m_nRows), getWidth() / m_nRows, getHeight()/ m_nRows, m_paint);
		if(m_is2x2)
		{
			if(m_cube.getFront().getStickers()[0] == RubiksCube.CubeColor.WHITE && m_cube.getLeft().getStickers()[2] == RubiksCube.CubeColor.BLUE)
				canvas.drawBitmap(getResizedBitmap(rotateBitmap(bLogo, 3), getHeight() / m_nRows , getWidth() / m_nRows), 0, 0, m_paint);
			if(m_cube.getFront().getStickers()[2] == RubiksCube.CubeColor.WHITE && m_cube.getRight().getStickers()[0] == RubiksCube.CubeColor.RED)
				canvas.drawBitmap(getResizedBitmap(rotateBitmap(bLogo, 0), getHeight() / m_nRows , getWidth() / m_nRows), getWidth() * lastOffsetCubie, 0, m_paint);
			if(m_cube.getFront().getStickers()[6] == RubiksCube.CubeColor.WHITE && m_cube.getLeft().getStickers()[8] == RubiksCube.CubeColor.RED)
				canvas.drawBitmap(getResizedBitmap(rotateBitmap(bLogo, 2), getHeight() / m_nRows , getWidth() / m_nRows), 0, getHeight() * lastOffsetCubie, m_paint);
			if(m_cube.getFront().getStickers()[8] == RubiksCube.CubeColor.WHITE && m_cube.getRight().getStickers()[6] == RubiksCube.CubeColor.BLUE)
				canvas.drawBitmap(getResizedBitmap(rotateBitmap(bLogo, 1), getHeight() / m_nRows , getWidth() / m_nRows), getWidth() * lastOffsetCubie, getHeight() * lastOffsetCubie, m_paint);
		}
	}
	
	/**
	 * Code 3 returns the source unchanged; codes 0, 1 and 2 turn a new bitmap by 90, 180 and 270.
	 * postRotate takes degrees, so any other code rotates by the initial value pi, about 3.14
	 * degrees.
	 */
	public static Bitmap rotateBitmap(Bitmap source, int angle)
	{
		// angle 3 keeps the bitmap unrotated
		if(angle == 3)
			return source;
		float angleRad = (float) Math.PI;
		switch(angle)
		{
		case(0):
			angleRad = 90;
			break;
		case(1):
			angleRad = 180;
			break;
		case(2):
			angleRad = 270;
			break;
		}
	    Matrix matrix = new Matrix();
	    matrix.postRotate(angleRad);
	    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
	
	/**
	 * Paints all six faces as an unfolded net on a 12 by 12 grid: Up in rows 0 to 2 over columns 3
	 * to 5, then Left, Front, Right and Back side by side in rows 3 to 5, then Down in rows 6 to
	 * 8. All nine slots of each face are drawn in either cube mode.
	 */
	private void drawFullCube(Canvas canvas){
		float cubieWidth = getWidth()/12;
		float cubieHeight = getHeight()/12;
		// The net is shifted down by one and a half cells.
		canvas.translate(0, (float)1.5* cubieHeight);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getLeft().getStickers()[0]), cubieHeight , cubieWidth),  cubieWidth * 0, cubieHeight * 3, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getLeft().getStickers()[1]), cubieHeight , cubieWidth),  cubieWidth * 1, cubieHeight * 3, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getLeft().getStickers()[2]), cubieHeight , cubieWidth),  cubieWidth * 2, cubieHeight * 3, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getLeft().getStickers()[3]), cubieHeight , cubieWidth),  cubieWidth * 0, cubieHeight * 4, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getLeft().getStickers()[4]), cubieHeight , cubieWidth),  cubieWidth * 1, cubieHeight * 4, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getLeft().getStickers()[5]), cubieHeight , cubieWidth),  cubieWidth * 2, cubieHeight * 4, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getLeft().getStickers()[6]), cubieHeight , cubieWidth), cubieWidth * 0, cubieHeight * 5, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getLeft().getStickers()[7]), cubieHeight , cubieWidth), cubieWidth * 1, cubieHeight * 5, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getLeft().getStickers()[8]), cubieHeight , cubieWidth), cubieWidth * 2, cubieHeight * 5, m_paint);
		
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[0]), cubieHeight , cubieWidth),  cubieWidth * 3, cubieHeight * 3, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[1]), cubieHeight , cubieWidth),  cubieWidth * 4, cubieHeight * 3, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[2]), cubieHeight , cubieWidth),  cubieWidth * 5, cubieHeight * 3, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[3]), cubieHeight , cubieWidth),  cubieWidth * 3, cubieHeight * 4, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[4]), cubieHeight , cubieWidth),  cubieWidth * 4, cubieHeight * 4, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[5]), cubieHeight , cubieWidth),  cubieWidth * 5, cubieHeight * 4, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[6]), cubieHeight , cubieWidth), cubieWidth * 3, cubieHeight * 5, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[7]), cubieHeight , cubieWidth), cubieWidth * 4, cubieHeight * 5, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getFront().getStickers()[8]), cubieHeight , cubieWidth), cubieWidth * 5, cubieHeight * 5, m_paint);
		
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getRight().getStickers()[0]), cubieHeight , cubieWidth),  cubieWidth * 6, cubieHeight * 3, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getRight().getStickers()[1]), cubieHeight , cubieWidth),  cubieWidth * 7, cubieHeight * 3, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getRight().getStickers()[2]), cubieHeight , cubieWidth),  cubieWidth * 8, cubieHeight * 3, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getRight().getStickers()[3]), cubieHeight , cubieWidth),  cubieWidth * 6, cubieHeight * 4, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getRight().getStickers()[4]), cubieHeight , cubieWidth),  cubieWidth * 7, cubieHeight * 4, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getRight().getStickers()[5]), cubieHeight , cubieWidth),  cubieWidth * 8, cubieHeight * 4, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getRight().getStickers()[6]), cubieHeight , cubieWidth), cubieWidth * 6, cubieHeight * 5, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getRight().getStickers()[7]), cubieHeight , cubieWidth), cubieWidth * 7, cubieHeight * 5, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getRight().getStickers()[8]), cubieHeight , cubieWidth), cubieWidth * 8, cubieHeight * 5, m_paint);
		
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getBack().getStickers()[0]), cubieHeight , cubieWidth),  cubieWidth * 9 , cubieHeight * 3, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getBack().getStickers()[1]), cubieHeight , cubieWidth),  cubieWidth * 10, cubieHeight * 3, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getBack().getStickers()[2]), cubieHeight , cubieWidth),  cubieWidth * 11, cubieHeight * 3, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getBack().getStickers()[3]), cubieHeight , cubieWidth),  cubieWidth * 9, cubieHeight * 4, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getBack().getStickers()[4]), cubieHeight , cubieWidth),  cubieWidth * 10, cubieHeight * 4, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getBack().getStickers()[5]), cubieHeight , cubieWidth),  cubieWidth * 11, cubieHeight * 4, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getBack().getStickers()[6]), cubieHeight , cubieWidth),  cubieWidth * 9, cubieHeight * 5, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getBack().getStickers()[7]), cubieHeight , cubieWidth),  cubieWidth * 10, cubieHeight * 5, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getBack().getStickers()[8]), cubieHeight , cubieWidth),  cubieWidth * 11, cubieHeight * 5, m_paint);
		
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getUp().getStickers()[0]), cubieHeight , cubieWidth),  cubieWidth * 3, cubieHeight * 0, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getUp().getStickers()[1]), cubieHeight , cubieWidth),  cubieWidth * 4, cubieHeight * 0, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getUp().getStickers()[2]), cubieHeight , cubieWidth),  cubieWidth * 5, cubieHeight * 0, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getUp().getStickers()[3]), cubieHeight , cubieWidth),  cubieWidth * 3, cubieHeight * 1, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getUp().getStickers()[4]), cubieHeight , cubieWidth),  cubieWidth * 4, cubieHeight * 1, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getUp().getStickers()[5]), cubieHeight , cubieWidth),  cubieWidth * 5, cubieHeight * 1, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getUp().getStickers()[6]), cubieHeight , cubieWidth), cubieWidth * 3, cubieHeight * 2, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getUp().getStickers()[7]), cubieHeight , cubieWidth), cubieWidth * 4, cubieHeight * 2, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getUp().getStickers()[8]), cubieHeight , cubieWidth), cubieWidth * 5, cubieHeight * 2, m_paint);
		
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getDown().getStickers()[0]), cubieHeight , cubieWidth),  cubieWidth * 3, cubieHeight * 6, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getDown().getStickers()[1]), cubieHeight , cubieWidth),  cubieWidth * 4, cubieHeight * 6, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getDown().getStickers()[2]), cubieHeight , cubieWidth),  cubieWidth * 5, cubieHeight * 6, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getDown().getStickers()[3]), cubieHeight , cubieWidth),  cubieWidth * 3, cubieHeight * 7, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getDown().getStickers()[4]), cubieHeight , cubieWidth),  cubieWidth * 4, cubieHeight * 7, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getDown().getStickers()[5]), cubieHeight , cubieWidth),  cubieWidth * 5, cubieHeight * 7, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getDown().getStickers()[6]), cubieHeight , cubieWidth), cubieWidth * 3, cubieHeight * 8, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getDown().getStickers()[7]), cubieHeight , cubieWidth), cubieWidth * 4, cubieHeight * 8, m_paint);
		canvas.drawBitmap(getResizedBitmap(getStickerBitmap(m_cube.getDown().getStickers()[8]), cubieHeight , cubieWidth), cubieWidth * 5, cubieHeight * 8, m_paint);

		canvas.restore();
	}
	
	/**
	 * Called after any completed turn that leaves the cube in a checkerboard pattern.
	 */
	View.OnClickListener m_checkerboardListener;
	/**
	 * Called on a center tap shorter than 150 ms that completed no turn.
	 */
	private View.OnClickListener m_centerOnClickListener;
	
	/**
	 * somethingHappened is called on every touch down and when a scramble finishes playing.
	 * nothingHappening is called 2000 ms after a release or after playback ends, unless a new
	 * touch cancels it first.
	 */
	public interface InactivityListener{
		public void nothingHappening();
		public void somethingHappened();
	}
	
	/**
	 * bIsElneTix2x2 is true only when the solved scramble came from scrambleRaceElneTix.
	 */
	public interface OnSolveListener{
		/**
		 * The score has already been saved through HighScores when this is called.
		 */
		public void CubeSolved(Score score, boolean is2x2, boolean bIsElneTix2x2);
	}
	
	/**
	 * Scales the whole source bitmap to the requested size. The height comes before the width, as
	 * every caller in this view passes them. Scale factors are computed before the size checks
	 * below, which only change the source rectangle handed to createBitmap.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, float newHeight, float newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		if(width < 1)
			width = 1;
		if( height < 1)
			height = 1;
		
		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(
				bm, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}
	/**
	 * Turns the right layer once and redraws; the turn is not recorded as a solution move and not
	 * counted.
	 */
	public void turnR(){
		Log.i(TAG, "TURN RIGHT!!");
		m_cube.turn(RubiksCube.Side.RIGHT, true);
		invalidate();
	}

	/**
	 * Symmetric ease-in-out curve: the first half rises as 0.5 (2x)^n and the second half mirrors
	 * it, so 0 maps to 0, 0.5 to 0.5 and 1 to 1. With n = 3, an input of 0.25 gives 0.0625 and
	 * 0.75 gives 0.9375.
	 */
	public float getInterpolation(float input, int nPower) {
		float result;
		float fixedInput = input * (float)2.0;
		if (fixedInput < (float)1.0) {
		     result = (float)(0.5 * Math.pow(fixedInput, nPower));
		} else {
		    result = (float)(0.5 * (Math.pow(fixedInput - (float)2.0, nPower) + (float)2.0));
		}
		return result;
	}
	
	/**
	 * Replaces any earlier listener; null turns long-press reports off.
	 */
	public void setLongClick(LongClicked longClicked){
		m_longClickListener = longClicked;
	}
	public void setInactivityListener(InactivityListener inactivityListener){
		m_inactivityListener = inactivityListener;
	}
	
	public void setCenterOnClickListener(View.OnClickListener centerOnClickListener){
		m_centerOnClickListener = centerOnClickListener;
	}
	public void setOnCheckerboardListener(View.OnClickListener checkerboardListener){
		m_checkerboardListener = checkerboardListener;
	}
	
	public interface LongClicked{
		public void longClicked();
	}
	
	public interface OnDrawListener{
		public void onDraw();
	}
	
	public void setOnDrawListener(OnDrawListener listener)
{
  m_drawListener = listener;
}
}
