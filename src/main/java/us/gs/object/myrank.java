/*
 * Plain data record of a player's rank position with win, draw, close and star counts.
 */
package us.gs.object;

public class myrank {
	public int rank, win,draw,close,star;
	
	public myrank(int _rank,int _win,int _draw,int _close,int _star) {
		this.rank = _rank;
		this.win = _win;
		this.draw = _draw;
		this.close = _close;
		this.star = _star;
	}
}
