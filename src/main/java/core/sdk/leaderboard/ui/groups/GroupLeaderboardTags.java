/*
 * Shows the coins and diamonds tags 120 units left and right of centre and 60 units below the
 * table's bottom edge, and the handlers keep one of them selected at a time. Coins is selected
 * before the handlers are attached. Clicking the unselected tag flips both flags and sends the
 * matching leaderboard constant to events.fireGroupLeaderboardTagsTagChange. A click on the tag
 * that is already selected sends nothing.
 */
package core.sdk.leaderboard.ui.groups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.game.Config;

import core.sdk.leaderboard.LeaderboardConfig;
import core.sdk.leaderboard.ui.events.IEventGroupLeaderboardTags;

public class GroupLeaderboardTags extends Group {
	public GroupLeaderboardTag tagCoins;
	public GroupLeaderboardTag tagDiamonds;
	public IEventGroupLeaderboardTags events = null;
	
	public GroupLeaderboardTags(IEventGroupLeaderboardTags events){
        super();
        this.events = events;
		this.init();
    }
	
	public void init(){
		// The group is centred on Config.CENTER, so the tag offsets below are measured from that
		// point.
		this.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
		
		tagCoins = new GroupLeaderboardTag(LeaderboardConfig.TAG_TEXT_COINS);
		tagCoins.setPosition(-120, -LeaderboardConfig.TABLE_SIZE.y / 2 - 60, Align.center);
		
		tagDiamonds = new GroupLeaderboardTag(LeaderboardConfig.TAG_TEXT_DIAMONDS);
		tagDiamonds.setPosition(120, -LeaderboardConfig.TABLE_SIZE.y / 2 - 60, Align.center);
		
		this.initSelectedTag();
		
		tagCoins.setOnChange(new GroupLeaderboardTagOnChangeEvent(tagCoins) {
			@Override
			public void run() {
				if(!tagCoins.isSelected){
					tagCoins.setSelected(true);
					tagDiamonds.setSelected(false);
					events.fireGroupLeaderboardTagsTagChange(LeaderboardConfig.GAME_LEADERBOARD_COINS);
				}
			}
		});
		
		tagDiamonds.setOnChange(new GroupLeaderboardTagOnChangeEvent(tagDiamonds) {
			@Override
			public void run() {
				if(!tagDiamonds.isSelected){
					tagCoins.setSelected(false);
					tagDiamonds.setSelected(true);
					events.fireGroupLeaderboardTagsTagChange(LeaderboardConfig.GAME_LEADERBOARD_DIAMONDS);
				}
			}
		});
		
		this.addActor(tagCoins);
		this.addActor(tagDiamonds);
	}
	
	public void initSelectedTag(){
		tagCoins.setSelected(true);
	}
}
