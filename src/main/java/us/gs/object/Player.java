/*
 * Plain data holder for a player: identity strings, numeric ids, a list of match entries and a
 * rank summary.
 */
package us.gs.object;

import java.util.Vector;

public class Player {

	public String uid, nick, name, status;
	public int currMatchId = 0, userID, typeplayer = 0;
	public Vector<match> vtMatch;
	public myrank mr;

	public Player(String uid, String _nick, String _name, String _status,
			int _id) {
		this.uid = uid;
		this.nick = _nick;
		this.name = _name;
		this.status = _status;
		this.userID = _id;
		// Starts with no matches, and mr stays null until it is assigned.
		vtMatch = new Vector<match>();
	}

}
