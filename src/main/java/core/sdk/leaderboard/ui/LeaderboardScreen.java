/*
 * Builds and drives the leaderboard screen in layered groups on the stage: background image, a
 * front group with the back button, loading indicator and table, and an overlay for the tag
 * selector and name editor. After building, it asks the service for the device's user. Once the
 * user arrives, the name editor is added, and the table is loaded only if a name was set before.
 * Otherwise the editor's close handler rebuilds the whole screen. Tag changes reload data and
 * replace the table, and the back button fades out before asking the proxy for the home screen.
 */
package core.sdk.leaderboard.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.Config;
import com.game.classes.commongroups.GroupBtnBack;

import core.sdk.leaderboard.LeaderboardData;
import core.sdk.leaderboard.LeaderboardService;
import core.sdk.leaderboard.LeaderboardStatus;
import core.sdk.leaderboard.ui.events.IEventGroupLeaderboardTags;
import core.sdk.leaderboard.ui.groups.GroupEditUserInfo;
import core.sdk.leaderboard.ui.groups.GroupLeaderboardLoading;
import core.sdk.leaderboard.ui.groups.GroupLeaderboardTable;
import core.sdk.leaderboard.ui.groups.GroupLeaderboardTags;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

public class LeaderboardScreen extends BaseGdxScreen implements IEventGroupLeaderboardTags {


    public Group groupMiddle;
    public Group groupBack;
    public Group groupFront;
    /**
     * Added to the stage last, so the tag selector and name editor it holds draw above everything
     * else.
     */
    public Group groupOver;
    public Image imgBackground;
    public GroupBtnBack btnBack;
    /**
     * Boxed, so a null width or height throws when initElements divides it.
     */
    public Float width;
    public Float height;
    public IScreenProxy sceneProxy;
    public GroupLeaderboardLoading groupLeaderboardLoading;
    public GroupLeaderboardTable groupLeaderboardTable;
    public GroupEditUserInfo groupEditUserInfo;
    public GroupLeaderboardTags groupLeaderboardTags;

    public LeaderboardScreen(Float width, Float height, IScreenProxy sceneProxy) {
        this.width = width;
        this.height = height;
        this.sceneProxy = sceneProxy;

        // init must come first, since show animates groupFront, which init creates.
        init();

        show();
    }

    @Override
    public void show() {
        super.show();
        // groupFront starts hidden; this makes it visible and fades its alpha from 0 to 1 over 0.1
        // seconds.
        groupFront.setOrigin(Align.center);
        groupFront.setVisible(true);
        groupFront.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.parallel(
                        Actions.alpha(1, 0.1f)
                )
        ));
    }

    @Override
    public void hide() {
        super.hide();
        groupFront.setOrigin(Align.center);
        // Resets scale and alpha, fades out over 0.1 seconds, hides the group, and only then asks
        // the proxy for the home screen, so navigation waits for the fade.
        groupFront.addAction(Actions.sequence(
                Actions.scaleTo(1, 1),
                Actions.alpha(1),
                Actions.parallel(
                        Actions.alpha(0, 0.1f)
                ),
                Actions.visible(false),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        sceneProxy.goHomeScreen();
                    }
                })
        ));
    }

    /**
     * Builds every group and element again on each call; the close handler of the name editor
     * clears the stage before it calls it a second time.
     */
    public void init() {
        // The groups must exist before elements are added to them, and the loading indicator must
        // exist before initUserInfoThenLeaderboard shows it.
        initBackAndFrontGroups();

        initElements();

        initGroupLeaderboardTags();
        initUserInfoThenLeaderboard();

    }

    public void initGroupLeaderboardTags() {
        groupLeaderboardTags = new GroupLeaderboardTags(this);

        groupOver.addActor(groupLeaderboardTags);
    }

    public void initUserInfoThenLeaderboard() {
        groupLeaderboardLoading.showLoading();

        // The first action runs once the device's user is fetched, the second if the fetch fails.
        LeaderboardService.getUserOfDevice(new RunnableAction() {
                                               @Override
                                               public void run() {
                                                   // The editor is only created here, after the user is
                                                   // known; the table is built later on this path, so
                                                   // its row-click handler finds the editor set.
                                                   initGroupEditUserInfo();

                                                   // After the name is confirmed the whole screen is rebuilt
                                                   groupEditUserInfo.setOnCloseEvent(new RunnableAction() {
                                                       @Override
                                                       public void run() {
                                                           // Marking the name as edited makes the rebuilt
                                                           // screen hide the editor and load the table at once.
                                                           LeaderboardStatus.getInstance().setIsEditedUserName();

                                                           // Clearing the stage drops every actor before init
                                                           // adds fresh groups; groupLeaderboardTable is not
                                                           // reset, so a tag chosen in an earlier table carries
                                                           // over through getCurrentRequestTagName.
                                                           stage.clear();
                                                           init();
                                                           // The new groupFront starts hidden, so show is
                                                           // needed to fade it in.
                                                           show();
                                                       }
                                                   });

                                                   // Without a set name the table waits for the
                                                   // editor's close, which rebuilds the screen and then
                                                   // loads it.
                                                   if (LeaderboardStatus.getInstance().isEditedUserName) {
                                                       loadLeaderboardTable();
                                                   }
                                               }
                                           },
                new RunnableAction() {
                    @Override
                    public void run() {
                        groupLeaderboardLoading.showLoadingFail();
                    }
                }
        );
    }

    public void initGroupEditUserInfo() {
        groupEditUserInfo = new GroupEditUserInfo();

        // Added after the tag selector, so it draws above it within groupOver.
        groupOver.addActor(groupEditUserInfo);

        // The editor stays open until a name has been set once.
        if (LeaderboardStatus.getInstance().isEditedUserName) {
            groupEditUserInfo.setVisible(false);
        }
    }

    public void initBackAndFrontGroups() {
        groupBack = new Group();
        groupMiddle = new Group();
        groupFront = new Group();
        groupOver = new Group();

        // Draw order follows add order: background, then front with middle nested inside, then
        // overlay.
        this.stage.addActor(groupBack);
        this.stage.addActor(groupFront);

        groupFront.addActor(groupMiddle);
        this.stage.addActor(groupOver);

        groupFront.setVisible(false);
    }

    public void loadLeaderboardTable() {
        // The tag is read when the request starts; on success the loading indicator is hidden and
        // a new table replaces the old one.
        LeaderboardService.getLeaderboardUser(
                new RunnableAction() {
                    @Override
                    public void run() {
                        groupLeaderboardLoading.hideLoading();
                        initLeaderboardTable();
                    }
                },
                new RunnableAction() {
                    @Override
                    public void run() {
                        groupLeaderboardLoading.showLoadingFail();
                    }
                },
                getCurrentRequestTagName()
        );
    }

    public String getCurrentRequestTagName() {
        // Before any table exists the tag comes from LeaderboardData.requestTagName; afterwards
        // the current table's selected tag is used.
        return groupLeaderboardTable == null ? LeaderboardData.requestTagName : groupLeaderboardTable.currentRequestTagName;
    }

    public void initLeaderboardTable() {
        String currentTagName = getCurrentRequestTagName();

        if (groupLeaderboardTable != null) {
            // Removing the previous table keeps only one in groupFront.
            groupLeaderboardTable.remove();
        }

        groupLeaderboardTable = new GroupLeaderboardTable(currentTagName);
        groupLeaderboardTable.setOrigin(Align.center);
        groupLeaderboardTable.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        groupLeaderboardTable.setZIndex(1);

        // A tag change from the table reloads data, which ends in initLeaderboardTable building a
        // new table.
        groupLeaderboardTable.setOnTagChange(new RunnableAction() {
            @Override
            public void run() {
                loadLeaderboardTable();
            }
        });

        groupLeaderboardTable.setOnUserRowClick(new RunnableAction() {
            @Override
            public void run() {
                // Tapping the user's own row reopens the name editor; closing it rebuilds the
                // screen.
                groupEditUserInfo.show();
            }
        });

        groupFront.addActor(groupLeaderboardTable);
    }

    public void initElements() {
        groupLeaderboardLoading = new GroupLeaderboardLoading();

        imgBackground = LeaderboardResource.getInstance().createImage(LeaderboardResourceName.background);
        imgBackground.setScale(1.2f);
        imgBackground.setOrigin(Align.center);
        imgBackground.setPosition(width / 2f, height / 2f, Align.center);

        btnBack = new GroupBtnBack();
        // Centred 50 units from the right edge and 60 from the top.
        btnBack.setPosition(Config.WIDTH - 50, Config.HEIGHT - 60, Align.center);
        btnBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });

        groupLeaderboardLoading.setPosition(width / 2f, height / 2f, Align.center);

        groupBack.addActor(imgBackground);
        groupFront.addActor(btnBack);
        groupFront.addActor(groupLeaderboardLoading);
    }

    @Override
    public void fireGroupLeaderboardTagsTagChange(String requestTagName) {
        // Ignored until a table exists; storing the tag on the table lets loadLeaderboardTable
        // pick it up through getCurrentRequestTagName.
        if (groupLeaderboardTable != null) {
            groupLeaderboardTable.currentRequestTagName = requestTagName;
            loadLeaderboardTable();
        }
    }
}
