/*
 * Bean-style record for one ranking row: nick, name, uid, win, close and draw counts, star and
 * state, each kept private behind a getter and setter.
 */
package us.gs.object;

public class rank {
	/**
	 * The same identity strings as Player, but private here.
	 */
	private String nick, name, uid;
	private int win, close, draw, star, state;

	/**
	 * The argument order here is win, close, draw, while match and myrank take win, draw, close,
	 * so passing counts in the wrong order swaps close and draw.
	 */
	public rank(String _nick, String _name, String _uid, int _win, int _close,
			int _draw, int _star, int _state) {
		this.nick = _nick;
		this.name = _name;
		this.uid = _uid;
		this.win = _win;
		this.close = _close;
		this.draw = _draw;
		this.star = _star;
		this.state = _state;
	}

	/**
	 * @return the nick
	 */
	public String getNick() {
		return nick;
	}

	/**
	 * @param nick
	 *            the nick to set
	 */
	public void setNick(String nick) {
		this.nick = nick;
	}

	/**
	 * @param star
	 *            the star to set
	 */
	public void setStar(int star) {
		this.star = star;
	}

	public String getName() {
		return name;
	}

	public String getUid() {
		return uid;
	}

	public int getState() {
		return state;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getStar() {
		return star;
	}

	public int getWin() {
		return win;
	}

	public void setWin(int win) {
		this.win = win;
	}

	public int getClose() {
		return close;
	}

	public void setClose(int close) {
		this.close = close;
	}

	public int getDraw() {
		return draw;
	}

	public void setDraw(int draw) {
		this.draw = draw;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(int state) {
		this.state = state;
	}

}
