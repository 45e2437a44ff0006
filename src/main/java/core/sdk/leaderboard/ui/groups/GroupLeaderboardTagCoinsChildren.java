/*
 * Shows two sub-tags, week and all time, and reports a switch between them through the events
 * callback. Week starts selected, and it is selected before the click handlers are attached.
 * Clicking the unselected tag flips both flags and passes a tag name: the current week's name from
 * LeaderboardData for week, or the coins leaderboard constant for all time. A click on the already
 * selected tag does nothing, and events must be set before either tag can change.
 */
package core.sdk.leaderboard.ui.groups;

import com.badlogic.gdx.utils.Align;
import com.game.Config;

import core.sdk.leaderboard.LeaderboardConfig;
import core.sdk.leaderboard.LeaderboardData;
import core.sdk.leaderboard.ui.events.IEventGroupLeaderboardTagCoinsChildren;

public class GroupLeaderboardTagCoinsChildren extends GroupLeaderboardTagChildren {
	
	public GroupLeaderboardTagChild tagAllTime;
	public GroupLeaderboardTagChild tagWeek;
	public IEventGroupLeaderboardTagCoinsChildren events = null;
	
	public GroupLeaderboardTagCoinsChildren(IEventGroupLeaderboardTagCoinsChildren events){
        super();
        this.events = events;
		this.init();
    }
	
	public void init(){
		this.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
		
		tagWeek = new GroupLeaderboardTagChild(LeaderboardConfig.TAG_TEXT_CHILD_WEEK);
		tagWeek.setPosition(0, LeaderboardConfig.TABLE_SIZE.y / 2 - 60, Align.center);
		
		tagAllTime = new GroupLeaderboardTagChild(LeaderboardConfig.TAG_TEXT_CHILD_ALLTIME);
		tagAllTime.setPosition(150, -LeaderboardConfig.TABLE_SIZE.y / 2 - 60, Align.center);
		
		this.initSelectedTag();
		
		tagWeek.setOnChange(new GroupLeaderboardTagChildOnChangeEvent(tagWeek) {
			@Override
			public void run() {
				if(!tagWeek.isSelected){
					tagWeek.setSelected(true);
					tagAllTime.setSelected(false);
					// The week tag name is fetched from LeaderboardData at click time, not stored
					// when the group is built.
					events.fireGroupLeaderboardTagCointChildrenChange(LeaderboardData.getCurrentWeekLeaderboardTagName());
				}
			}
		});
		
		tagAllTime.setOnChange(new GroupLeaderboardTagChildOnChangeEvent(tagAllTime) {
			@Override
			public void run() {
				if(!tagAllTime.isSelected){
					tagWeek.setSelected(false);
					tagAllTime.setSelected(true);
					events.fireGroupLeaderboardTagCointChildrenChange(LeaderboardConfig.GAME_LEADERBOARD_COINS);
				}
			}
		});
		
		this.addActor(tagWeek);
		this.addActor(tagAllTime);
	}
	
	public void initSelectedTag(){
		tagWeek.setSelected(true);
	}
}
