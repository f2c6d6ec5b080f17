/*
 * Extends ListView with a pull-down refresh header and touch hooks for a ScrollOverListener. A
 * negative top padding equal to the header's measured height hides it. onTouchEvent maps the pull
 * distance to a header state and padding on move. On release it either snaps the header back, or
 * enters the refreshing state and sets the static canRefresh flag before calling onTouchUp. Move
 * events also check whether the last rows are on screen and ask the listener to load more. The
 * touched row's SlideView gets every event that reaches the end of onTouchEvent.
 */
package com.dormevio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.R;
import com.dormevio.common.DateUtils;
import com.dormevio.common.Logger;
import com.dormevio.model.ContactGroup;
import com.dormevio.model.Notice;

import java.util.Date;

public class ScrollOverListView extends ListView implements AbsListView.OnScrollListener {
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	/**
	 * Static, so every instance shares it. A release that starts a refresh sets it to true.
	 */
	public static boolean canRefresh = true;
	private LayoutInflater inflater;
	private LinearLayout headerView;

	private ImageView arrowImage;

	private ProgressBar progressBar;

	private TextView pullText;
	private TextView timeText;
	/**
	 * Header state: 0 release to refresh, 1 pulling, 2 refreshing, 3 done with the header hidden.
	 */
	private int state;

	/**
	 * Set on entering state 0, so that dropping back to state 1 plays flipDownAnimation and turns
	 * the arrow back.
	 */
	private boolean flipPending;

	private int headerHeight;

	private int firstVisible;

	/**
	 * The list-relative Y where the pull began. It is recorded the first time a touch is seen
	 * while row 0 is the first visible row.
	 */
	private int downY;

	private boolean touchAtTop;

	public boolean overScrollEnabled;
	private SlideView focusedItem;

	private ScrollOverListener scrollOverListener;
    private int position;
    private int lastRawY;
    /**
     * How many adapter positions before the end bring the load-more check into range.
     */
    private int bottomPosition;

	public ScrollOverListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        this.overScrollEnabled = true;
		this.scrollOverListener = new DefaultScrollOverListener(this);

		initViews(context);
		
	}

	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);

        this.overScrollEnabled = true;
		this.scrollOverListener = new DefaultScrollOverListener(this);
		initViews(context);
		
	}

	public ScrollOverListView(Context context) {
		super(context);

        this.overScrollEnabled = true;
		this.scrollOverListener = new DefaultScrollOverListener(this);
		initViews(context);
		
	}

	private void initViews(Context context) {
		bottomPosition = 0;
		setCacheColorHint(0);
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.listhead, null);
		this.arrowImage = ((ImageView) headerView
				.findViewById(R.id.head_arrowImageView));

		this.arrowImage.setMinimumWidth(70);
		this.arrowImage.setMinimumHeight(50);
		this.progressBar = ((ProgressBar) headerView
				.findViewById(R.id.head_progressBar));
		this.pullText = ((TextView) headerView
				.findViewById(R.id.head_tipsTextView));
		this.timeText = ((TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView));

		this.timeText.setText(DateUtils.formatNow());
		measureView(headerView);
		this.headerHeight = headerView.getMeasuredHeight();
		
		
		// A negative top padding of the full measured height hides the header above the first row
		// until a pull reveals it.
		this.headerView.setPadding(0, this.headerHeight * -1, 0, 0);
		this.headerView.invalidate();
		// Passing false keeps the header from being selected or clicked as a row.
		addHeaderView(headerView, null, false);
		
		setOnScrollListener(this);


		// Mode 1 is Animation.RELATIVE_TO_SELF, so both flips pivot at the arrow's centre, and
		// fillAfter keeps the arrow at its end angle.
		this.flipUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1,
				0.5F);
		this.flipUpAnimation.setInterpolator(new LinearInterpolator());
		this.flipUpAnimation.setDuration(250L);
		this.flipUpAnimation.setFillAfter(true);
		this.flipDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1,
				0.5F);
		this.flipDownAnimation.setInterpolator(new LinearInterpolator());
		this.flipDownAnimation.setDuration(200L);
		this.flipDownAnimation.setFillAfter(true);
		this.state = 3;
		
	}

	/**
	 * Measures a view before layout so that its height is known. A fixed positive height is used
	 * exactly, and otherwise UNSPECIFIED lets the view report its natural height. Missing layout
	 * params default to MATCH_PARENT width and WRAP_CONTENT height.
	 */
	private void measureView(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(-1, -2);
		}
		int width = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int height = lp.height;
		if (height > 0) {
			height = View.MeasureSpec.makeMeasureSpec(height,
					View.MeasureSpec.EXACTLY);
		} else {
			height = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, height);
	}

	/**
	 * Applies the view side of state: labels, arrow and progress visibility, and the header
	 * padding for states 2 and 3. States 0 and 1 leave the padding to the move handler.
	 */
	private void updateHeaderState() {
		switch (this.state) {
		case 0:
			this.arrowImage.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.GONE);
			this.pullText.setVisibility(View.VISIBLE);
			this.timeText.setVisibility(View.VISIBLE);
            this.arrowImage.clearAnimation();
            this.arrowImage.startAnimation(this.flipUpAnimation);
			this.pullText.setText(getResources().getString(
					R.string.do_refresh));
			Logger.info("listview", "当前状态，松开刷新");
			break;
		case 1:
			this.progressBar.setVisibility(View.GONE);
			this.pullText.setVisibility(View.VISIBLE);
			this.timeText.setVisibility(View.VISIBLE);
			this.arrowImage.clearAnimation();
			this.arrowImage.setVisibility(View.VISIBLE);
			if (this.flipPending) {
				this.flipPending = false;
				this.arrowImage.clearAnimation();
				this.arrowImage.startAnimation(this.flipDownAnimation);
				this.pullText.setText(getResources().getString(
						R.string.pull_to_refresh));
			} else {
				this.pullText.setText(getResources().getString(
						R.string.pull_to_refresh));
			}
			Logger.info("listview", "当前状态，下拉刷新");
			break;
		case 2:
			this.headerView.setPadding(0, 0, 0, 0);
			this.progressBar.setVisibility(View.VISIBLE);
			this.arrowImage.clearAnimation();
			this.arrowImage.setVisibility(View.GONE);
			this.pullText.setText(getResources()
					.getString(R.string.refreshing));
			this.timeText.setVisibility(View.VISIBLE);
			Logger.info("listview", "当前状态,正在刷新...");
			break;
		case 3:
			this.headerView.setPadding(0, this.headerHeight * -1, 0, 0);
			this.progressBar.setVisibility(View.GONE);
			this.arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.image_arrow);
			this.pullText.setText(getResources().getString(
					R.string.pull_to_refresh));
			this.timeText.setVisibility(View.VISIBLE);
			Logger.info("listview", "当前状态，done");
			break;
		}
	}
	
	
	/**
	 * Returns the header to state 3, which hides it, and stamps the current time in the update
	 * label.
	 */
	public void onRefreshComplete() {

		this.state = 3;
		this.timeText.setText(new Date().toLocaleString());
		updateHeaderState();
	}

	public int getPosition() {
		return this.position;
	}

	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Kept for onTouchEvent, which tracks a pull only while row 0 is the first visible row.
		this.firstVisible = firstVisibleItem;

	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int childCount;
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Only the idle state is handled. When the last visible position is count - 1, the
			// final row is in view and the listener decides whether to load more.
			childCount = view.getLastVisiblePosition();
			int counts = view.getCount() - 1;
			if (childCount == counts) {
				this.scrollOverListener.checkOverScroll();
			}
			break;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int available = 0;
		int action = event.getAction();
		int rawY = (int) event.getRawY();
		cancelLongPress();
		
		int topPadding;
				
		switch (action) {
		// Action 0 is ACTION_DOWN. It records the row under the finger and, if the list is at the
		// top, the start of a possible pull.
		case 0:
			this.position = pointToPosition((int) event.getX(),
					(int) event.getY());  
			Log.e("listview", "postion="+position);
	        if (position != AdapterView.INVALID_POSITION) {  
				
	        	// Tries ContactGroup and then Notice. If the position is invalid, focusedItem keeps
	        	// its previous value; if both fail, it is cleared.
	        	try {
					ContactGroup group = (ContactGroup) this
							.getItemAtPosition(this.position); 
					focusedItem = group.getSlideView();
				} catch (Exception e) {
					
					try {
						Notice notice = (Notice) this
								.getItemAtPosition(this.position); 
						focusedItem = notice.getSlideView();
					} catch (Exception e1) {
						focusedItem = null;
					}
					
				}
	            
	            Log.e("listview", "FocusedItemView="+focusedItem);
	        } 

			if ((this.firstVisible == 0) && (!this.touchAtTop)) {
				this.touchAtTop = true;
				this.downY = ((int) event.getY());
				Logger.info("listview", "在down时候记录当前位置‘");
			}
			this.lastRawY = rawY;
			boolean canInterceptTouch = this.scrollOverListener.onTouchDown(event);
			if(canInterceptTouch){
				this.lastRawY = rawY;
				return true;
			}
			break;
		
		case 1:
			// Action 1 is ACTION_UP. A release while pulling (1) hides the header, and a release
			// past the threshold (0) starts refreshing (2). canRefresh is set before onTouchUp so
			// the listener sees it on this same release.
			if ((this.state != 2) && (this.state != 4)) {
				if (this.state == 1) {
					this.state = 3;
					updateHeaderState();
					Logger.info("listview", "由下拉刷新状态，到done状态");
				}
				if (this.state == 0) {
					this.state = 2;
					updateHeaderState();
					canRefresh = true;
					Logger.info("listview", "由松开刷新状态，到done状态");
				}
			}
			this.touchAtTop = false;
			this.flipPending = false;
			
			boolean canInterceptUp = this.scrollOverListener.onTouchUp(event);
			if(canInterceptUp){
				this.lastRawY = rawY;
				return true;
			}
			break;
		case 2:
			

			// Action 2 is ACTION_MOVE. The pull distance d = currentY - downY is divided by 3, so
			// the header follows the finger at a third of its speed.
			int currentY = (int) event.getY();
			
			if (this.overScrollEnabled) {
				if ((!this.touchAtTop) && (this.firstVisible == 0)) {
					Logger.info("listview", "在move时候记录下位置");
					this.touchAtTop = true;
					this.downY = currentY;
				}

				if ((this.state != 2) && (this.touchAtTop) && (this.state != 4)) {
					if (this.state == 0) {
						// Keeps the list pinned at its first row while the header is being pulled.
						setSelection(0);
						if (((currentY - this.downY) / 3 < this.headerHeight)
								&& (currentY - this.downY > 0)) {
							this.state = 1;
							updateHeaderState();
						} else if (currentY - this.downY <= 0) {
							this.state = 3;
							updateHeaderState();
							Logger.info("listview", "由松开刷新状态转变到done状态");
						}
					}
					if (this.state == 1) {
						setSelection(0);
						// The threshold is d / 3 >= headerHeight, so with headerHeight 60 a pull
						// of 180 pixels reaches state 0.
						if ((currentY - this.downY) / 3 >= this.headerHeight) {
							this.state = 0;
							this.flipPending = true;
							updateHeaderState();
							Logger.info("listview",
									"由done或者下拉刷新状态转变到松开刷新");
						} else if (currentY - this.downY <= 0) {
							this.state = 3;
							updateHeaderState();
							Logger.info("listview",
									"由DOne或者下拉刷新状态转变到done状态");
						}
					}
					if ((this.state == 3) && (currentY - this.downY > 0)) {
						this.state = 1;
						updateHeaderState();
					}
					if (this.state == 1){
					// Padding = d / 3 - headerHeight. With headerHeight 60 and d = 90 the padding
					// is -30, so half the header shows; at d = 180 it is 0.
					topPadding = (currentY - this.downY) / 3 + this.headerHeight
							* -1;
					this.headerView.setPadding(0, topPadding, 0, 0);
					}
					if (this.state == 0) {
						topPadding = (currentY - this.downY) / 3;
						topPadding += this.headerHeight * -1;
						this.headerView.setPadding(0, topPadding, 0, 0);
					}
				}
			}
			
		
			// 列表变形之底部加载部分状态
			
			if ((available = getChildCount()) == 0) {
				return super.onTouchEvent(event);
			}
			// The count here includes the header and footer rows. Example: 20 rows plus header and
			// footer give 22, so with bottomPosition 1 the check starts once first visible
			// position plus child count reaches 21.
			int loadTruePosition = getAdapter().getCount() - this.bottomPosition;

			// A negative dy means the finger moved up since the previous event.
			int dy = rawY - this.lastRawY;
			int last = getChildAt(available - 1).getBottom();
			int end = getHeight() - getPaddingBottom();
			
			int first = getFirstVisiblePosition();
			
			
			// If the listener swallows the move, lastRawY still advances, so the next dy is
			// measured from here.
			boolean noToucHappen = this.scrollOverListener.shouldInterceptMove(event, dy);
			if(noToucHappen){
				this.lastRawY = rawY;
				return true;
			}

			// 检查是否加载更多
			
			if ((available + first >= loadTruePosition) && (last <= end)) {
                if(dy<0 && this.scrollOverListener.checkBottomLoad(dy)) {
                    this.lastRawY = rawY;
                    return true;
                }
			}
			break;
       
		}
		this.lastRawY = rawY;
		
		if(focusedItem != null){
            // Lets the touched row's SlideView see the same event before ListView handles it.
            focusedItem.handleTouchEvent(event);
        }
		return super.onTouchEvent(event);
	}

	/**
	 * Requires an adapter. A negative pos throws IllegalArgumentException, and zero or more is
	 * stored for the move check.
	 */
	public void setBottomPosition(int pos) {
		if (getAdapter() == null)
			throw new NullPointerException(
					"You must set adapter before setBottonPosition!");
		if (pos >= 0) {
			this.bottomPosition = pos;
		} else {
			throw new IllegalArgumentException("Bottom position must > 0");
		}
	}

	public void setOnScrollOverListener(ScrollOverListener listener) {
		this.scrollOverListener = listener;
	}
	
	/**
	 * Checks the same preconditions as setBottomPosition: an adapter must be set and pos must not
	 * be negative.
	 */
	public void setTopPosition(int pos) {
		if (getAdapter() == null)
			throw new NullPointerException(
					"You must set adapter before setTopPosition!");
		if (pos < 0) {
			throw new IllegalArgumentException("Top position must > 0");
		}
	}


	
}
