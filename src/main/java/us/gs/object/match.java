/*
 * Plain data record for one match against user2, with per-match and total win, draw and close
 * counts plus a state code.
 */
package us.gs.object;

public class match {
	public int matchid, win, draw, close, totalwin, totaldraw, totalclose,state;
	public String user2;
	/**
	 * In the argument list, state comes before the three totals.
	 */
	public match(int _matchid,String _user2,int _win,int _draw,int _close,int _state,int _totalwin,int _totaldraw,int _totalclose) {
		this.matchid = _matchid;
		this.user2 = _user2;
		this.win = _win;
		this.draw = _draw;
		this.close = _close;
		this.state = _state;
		this.totalwin = _totalwin;
		this.totaldraw = _totaldraw;
		this.totalclose = _totalclose;
	}
}
