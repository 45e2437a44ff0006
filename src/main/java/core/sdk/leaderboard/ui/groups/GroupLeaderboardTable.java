/*
 * Builds a scrollable leaderboard from the shared LeaderboardData.dataLeaderboard. init first
 * fills a table with one row per leaderboard entry, numbering ranks 1 to n in list order. It then
 * adds a separate highlighted row for the current user below the list, and because that row is
 * added last it is drawn above the table. Every row comes from createRow, which stacks a
 * background image, a medal or rank label, a shortened name and a short-form score. Clicking the
 * current-user row runs onUserRowClick, while onTagChange is only stored here.
 */
package core.sdk.leaderboard.ui.groups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.Config;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.leaderboard.LeaderboardConfig;
import core.sdk.leaderboard.LeaderboardData;
import core.sdk.leaderboard.data.User;
import core.sdk.leaderboard.ui.LeaderboardResource;
import core.sdk.leaderboard.ui.LeaderboardResourceName;

public class GroupLeaderboardTable extends Group {
	/**
	 * Default tag; getSymbol compares against the coins tag to choose between an empty image and a
	 * star image.
	 */
	public String currentRequestTagName = LeaderboardConfig.GAME_LEADERBOARD_COINS;
	public RunnableAction onTagChange;
	public RunnableAction onUserRowClick;

	// constructor
	public GroupLeaderboardTable() {
		super();
		this.init();
	}

	public GroupLeaderboardTable(String currentRequestTagName) {
		super();
		this.currentRequestTagName = currentRequestTagName;
		// Both callbacks point to one shared empty action, so a click on the current-user row does
		// nothing until setOnUserRowClick supplies a handler.
		this.onTagChange = this.onUserRowClick = new RunnableAction() {
			@Override
			public void run() {
			}
		};
		this.init();
	}

	// setter listener for events
	public void setOnTagChange(RunnableAction runnableAction) {
		this.onTagChange = runnableAction;
	}

	public void setOnUserRowClick(RunnableAction runnableAction) {
		this.onUserRowClick = runnableAction;
	}

	public void init() {
		this.initImages();
		this.initTable();
		this.initCurrentUserRow();
	}

	public void initCurrentUserRow() {
		// Marking the shared User object as current makes createRow pick the highlighted row image
		// and makes getImgMedal add one to its rank.
		User currentUser = LeaderboardData.dataLeaderboard.user;
		currentUser.isCurrentUser = true;

		Group currentUserRow = this.createRow(currentUser);
		// The current-user row is centred 105 units above the bottom edge of the table area, below
		// the scroll container whose bottom sits at 150.
		currentUserRow.setPosition(0,
				-LeaderboardConfig.TABLE_SIZE.y / 2 + 105, Align.center);

		this.addActor(currentUserRow);

		currentUserRow.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onUserRowClick.run();
			}
		});
	}

	public Image getImgTableRow(User user) {
		Image imgTableRow;
		if (!user.isCurrentUser) {
			imgTableRow = LeaderboardResource.getInstance().createImage(LeaderboardResourceName.tableRow);
		} else {
			imgTableRow = LeaderboardResource.getInstance().createImage(LeaderboardResourceName.tableUserRow);
		}
		return imgTableRow;
	}

	public Image getSymbol() {
		Image imgSymbol;
		if (this.currentRequestTagName == LeaderboardConfig.GAME_LEADERBOARD_COINS) {
			imgSymbol = new Image();
		} else {
			imgSymbol = LeaderboardResource.getInstance().createImage(LeaderboardResourceName.star);
		}
		return imgSymbol;
	}

	public Actor getImgMedal(User user) {
		// the current user's rank is shown one higher than stored
		if (user.isCurrentUser) {
			// The increment is written back to the User object, so each call for the same user
			// raises the stored rank again; a stored rank of 0 becomes 1 and gets the first medal.
			user.rank += 1;
		}

		Actor imgMedal;
		if (user.rank == 1) {
			imgMedal = LeaderboardResource.getInstance().createImage(LeaderboardResourceName.medalTop1);
		} else if (user.rank == 2) {
			imgMedal = LeaderboardResource.getInstance().createImage(LeaderboardResourceName.medalTop2);
		} else if (user.rank == 3) {
			imgMedal = LeaderboardResource.getInstance().createImage(LeaderboardResourceName.medalTop3);
		} else {
			// Ranks other than 1 to 3 get a yellow number label instead of a medal image, so rank
			// 4 shows the text "4".
			imgMedal = GUI.createGroupLabel(LeaderboardConfig.FONT_TEXT, String.valueOf(user.rank), Config.COLOR_YELLOW,
					0.6f);
		}
		return imgMedal;
	}

	public Group createRow(User user) {
		// base
		Group groupRow = new Group();

		// row board
		Image imgTableRow = this.getImgTableRow(user);
		imgTableRow.setSize(LeaderboardConfig.TABLE_ROW_SIZE.x, LeaderboardConfig.TABLE_ROW_SIZE.y);
		imgTableRow.setPosition(0, 0);
		groupRow.addActor(imgTableRow);

		// medal or rank
		Actor imgMedal = this.getImgMedal(user);
		imgMedal.setOrigin(Align.center);
		imgMedal.setPosition(48, 38, Align.center);
		groupRow.addActor(imgMedal);

		// text name
		String userName = user.name;
		int WORD_LIMIT_COUNT_USERNAME = 10;
		// Names longer than 15 characters (10 * 1.5) are cut to their first 15 and given "...", so
		// a 20-character name becomes 18 characters before the second shortening with limit 10; a
		// null name skips this step.
		if (userName != null && userName.length() > WORD_LIMIT_COUNT_USERNAME * 1.5) {
			userName = userName.substring(0, (int) (WORD_LIMIT_COUNT_USERNAME * 1.5)) + "...";
		}

		String shortUserName = Util.getShortStringByLength(userName, 10);
		Label lbName = GUI.createLabel(LeaderboardConfig.FONT_TEXT, shortUserName, Config.COLOR_WHITE,
				LeaderboardConfig.FONT_SCALE);
		lbName.setOrigin(Align.center);
		lbName.setWidth(LeaderboardConfig.TABLE_ROW_SIZE.x);
		lbName.setAlignment(Align.left);
		// The name starts 230 units from the row's left edge and the score ends 30 units before
		// its right edge, both at height 45.
		lbName.setPosition(230, 45, Align.left);
		lbName.setWrap(true);
		groupRow.addActor(lbName);

		// text score
		String score = Util.convertMoneyToShortString(user.score.doubleValue());
		Label lbScore = GUI.createLabel(LeaderboardConfig.FONT_TEXT, score, Config.COLOR_WHITE,
				LeaderboardConfig.FONT_SCALE);
		lbScore.setOrigin(Align.center);
		lbScore.setWidth(LeaderboardConfig.TABLE_ROW_SIZE.x);
		lbScore.setAlignment(Align.right);
		lbScore.setPosition(LeaderboardConfig.TABLE_ROW_SIZE.x - 30, 45, Align.right);
		lbScore.setWrap(true);
		groupRow.addActor(lbScore);

		// full block
		groupRow.setPosition(0, 0, Align.center);
		// The group is 1.2 times as tall as its background image, which sits at y 0, so the table
		// leaves a gap above each row image.
		groupRow.setSize(LeaderboardConfig.TABLE_ROW_SIZE.x, LeaderboardConfig.TABLE_ROW_SIZE.y * 1.2f);
		return groupRow;
	}

	public void initTable() {

		ScrollPane scrollPane;
		Table table = new Table();

		// Ranks come from list position rather than from the data: the first entry is overwritten
		// with 1, the second with 2, and so on, which decides the medals in getImgMedal.
		Integer rank = 1;
		for (int idx = 0; idx < LeaderboardData.dataLeaderboard.leaderboard.size(); idx++) {
			User user = LeaderboardData.dataLeaderboard.leaderboard.get(idx).user;
			user.rank = rank;
			Group group = this.createRow(user);
			table.add(group);
			table.row();
			rank += 1;
		}

		scrollPane = new ScrollPane(table);
		// Scrolling is forced on the vertical axis only, and overscroll is allowed only
		// vertically.
		scrollPane.setForceScroll(false, true);
		scrollPane.setFlickScroll(true);
		scrollPane.setOverscroll(false, true);

		Table container = new Table();
		container.add(scrollPane).row();

		// The container is as wide as the table area and 10.5 row-image heights tall, with its
		// bottom anchored 150 units above the table's bottom edge.
		container.setSize(LeaderboardConfig.TABLE_SIZE.x, LeaderboardConfig.TABLE_ROW_SIZE.y * 10.5f);
		container.setPosition(0, -LeaderboardConfig.TABLE_SIZE.y / 2 + 150, Align.bottom);
		this.addActor(container);

	}

	public void initImages() {

	}

}
