/*
 * Supplies the assets for the purchase UI. Most fields alias textures, the font, a sound, an atlas
 * region and the claim-reward particle from the game's Assets when this class is initialized. The
 * iap atlas and the two flicker effects are loaded separately by loadIAPAssets. The static
 * initializers read Assets as soon as the class is first touched, so Assets must be loaded by
 * then. Each show method wraps a template effect in a new ActorParticleEffect, places it at the
 * given coordinates and adds it to the parent group.
 */
package com.game.iap.services.assets;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.Assets;

import core.classes.ActorParticleEffect;
import core.classes.Util;

public class IAPAssets {

    public static TextureAtlas atlas;

    /**
     * Copies the reference once during class initialization, so a later reassignment of
     * Assets.dialog is not seen here.
     */
    public static Texture dialog = Assets.dialog;
    public static Texture dialogShort = Assets.dialogShort;
    public static BitmapFont font = Assets.font;
    public static Sound openRewardSound = Assets.openRewardSound;

    public static TextureAtlas.AtlasRegion sunshine = Assets.common.findRegion("sunshine");
    public static ParticleEffect largeFlickerEffect;
    public static ParticleEffect smallFlickerEffect;
    public static ParticleEffect claimRewardEffect = Assets.effectClaimReward;

    /**
     * Must run before the flicker show methods, otherwise they wrap a null effect. IAPManager.init
     * calls it after the data has loaded.
     */
    public static void loadIAPAssets(){
        atlas = new TextureAtlas("images/iap.atlas");

        largeFlickerEffect = Util.getParticleFromInternal("particles/iap/large_flicker.p", "particles/iap");
        smallFlickerEffect = Util.getParticleFromInternal("particles/iap/small_flicker.p", "particles/iap");
    }

    public static void showLargeFlickerEffect(Group parent, float x, float y) {
        ActorParticleEffect eff = new ActorParticleEffect(largeFlickerEffect, true);
        eff.setPosition(x, y);
        parent.addActor(eff);
    }

    public static void showSmallFlickerEffect(Group parent, float x, float y) {
        ActorParticleEffect eff = new ActorParticleEffect(smallFlickerEffect, true);
        eff.setPosition(x, y);
        parent.addActor(eff);
    }

    public static void showClaimRewardEffect(Group parent, float x, float y) {
        ActorParticleEffect eff = new ActorParticleEffect(claimRewardEffect, true);
        eff.setPosition(x, y);
        parent.addActor(eff);
    }
}
