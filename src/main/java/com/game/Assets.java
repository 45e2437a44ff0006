/*
 * Loads all the game's textures, atlases, particle effects, font, skin, music and sound effects
 * into public static fields, so other code reads them directly as Assets fields once load has run.
 * load is the single entry point. It creates each asset in a fixed order and sets the loaded flag
 * only at the end, which turns later calls into no-ops. Textures, atlases and fonts need the
 * libGDX graphics context and Gdx.files, so load must run after the application has started, on
 * the rendering thread, and before any field is read. Until then every asset field is null.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import core.classes.Util;

public class Assets {
    public static Texture bg1;
    public static Texture bg2;
    public static Texture bg3;
    public static Texture bg4;
    public static Texture bg5;
    public static Texture bg6;
    public static Texture bg7;
    public static Texture bg8;
    public static Texture bg9;
    public static Texture bg10;
    public static Texture bgLoading;
    public static Texture dialog;
    public static Texture dialogShort;
    public static Texture logo;
    public static Texture tutorialLayer;
    public static Skin skin;
    public static BitmapFont font;

    public static TextureAtlas avatar;
    public static TextureAtlas card;
    public static TextureAtlas common;
    public static TextureAtlas dailyGift;
    public static TextureAtlas selectMode;
    public static TextureAtlas moreGame;
    public static TextureAtlas shop;
    public static TextureAtlas frame;
    public static TextureAtlas backCard;
    public static TextureAtlas homeLogo;

    public static ParticleEffect boom1Effect;
    public static ParticleEffect flickerBoomEffect;
    public static ParticleEffect flickerCircleEffect;
    public static ParticleEffect boomCircleEffect;
    public static ParticleEffect flickerEffect;
    public static ParticleEffect victoryEffect;
    public static ParticleEffect defeatEffect;
    public static ParticleEffect effectClaimReward;
    public static ParticleEffect fireworkCircleEffect;
    public static ParticleEffect victoryFireworkEffect;
    public static ParticleEffect sunshineEffect;
    public static ParticleEffect winxEffect;

    /**
     * Pools exist for only four of the effects. The other effects are single shared instances, so
     * every place that draws one of them shares the same emitter state.
     */
    public static ParticleEffectPool poolBoom1Effect;
    public static ParticleEffectPool poolFlickerBoomEffect;
    public static ParticleEffectPool poolBoomCircleEffect;
    public static ParticleEffectPool poolFireworkCircleEffect;

    public static Music backgroundSound;
    public static Music winSound;
    public static Music loseSound;
    public static Music lose2Sound;
    public static Sound clickSound;
    public static Sound bellSound;
    public static Sound cardFlipSound;
    public static Sound cardOpenPackage1Sound;
    public static Sound cardOpenPackage2Sound;
    public static Sound cardPlace1Sound;
    public static Sound cardPlace2Sound;
    public static Sound cardPlace3Sound;
    public static Sound cardPlace4Sound;
    public static Sound cardsChangeSound;
    public static Sound colorChangeSound;
    public static Sound directChangeSound;
    public static Sound draw2Sound;
    public static Sound draw4Sound;
    public static Sound FX57Sound;
    public static Sound laughSound;
    public static Sound showPickColorsSound;
    public static Sound skipShootSound;
    public static Sound spinRotationSound;
    public static Sound unoSound;
    public static Sound coinChangingSound;
    public static Sound coinStopChangeSound;
    public static Sound openRewardSound;

    /**
     * Set true only after the last asset is created. If any constructor throws partway through,
     * the flag stays false and the next load call starts over, creating again the assets that were
     * already made.
     */
    public static boolean loaded = false;

    public static void load() {
        // Without this guard, a second call would allocate a fresh set of GPU textures and audio
        // handles and overwrite the fields. Any objects still holding the old ones would then
        // point at assets nobody owns.
        if (loaded) return;

        // The loading image is created first, but load runs synchronously, so the caller gets
        // control back only after the last sound below is created.
        bgLoading = new Texture(Gdx.files.internal("images/loading.jpg"));

        bg1 = new Texture(Gdx.files.internal("images/backgrounds/bg1.jpg"));
        bg2 = new Texture(Gdx.files.internal("images/backgrounds/bg2.jpg"));
        bg3 = new Texture(Gdx.files.internal("images/backgrounds/bg3.jpg"));
        bg4 = new Texture(Gdx.files.internal("images/backgrounds/bg4.jpg"));
        bg5 = new Texture(Gdx.files.internal("images/backgrounds/bg5.jpg"));
        bg6 = new Texture(Gdx.files.internal("images/backgrounds/bg6.jpg"));
        bg7 = new Texture(Gdx.files.internal("images/backgrounds/bg7.jpg"));
        bg8 = new Texture(Gdx.files.internal("images/backgrounds/bg8.jpg"));
        bg9 = new Texture(Gdx.files.internal("images/backgrounds/bg9.jpg"));
        bg10 = new Texture(Gdx.files.internal("images/backgrounds/bg10.jpg"));

        dialog = new Texture(Gdx.files.internal("images/dialog.png"));
        dialogShort = new Texture(Gdx.files.internal("images/dialogShort.png"));

        logo = new Texture(Gdx.files.internal("images/logo.png"));

        tutorialLayer = new Texture(Gdx.files.internal("images/tutorialLayer.png"));

        // The String constructor resolves the path as an internal file, just like the
        // Gdx.files.internal calls above. Each .atlas file names page images that must sit in the
        // same folder.
        avatar = new TextureAtlas("images/avatar.atlas");
        card = new TextureAtlas("images/card.atlas");
        common = new TextureAtlas("images/common.atlas");
        dailyGift = new TextureAtlas("images/dailygift.atlas");
        selectMode = new TextureAtlas("images/selectmode.atlas");
        moreGame = new TextureAtlas("images/moregame.atlas");
        shop = new TextureAtlas("images/shop.atlas");
        frame = new TextureAtlas("images/frame.atlas");
        backCard = new TextureAtlas("images/backCard.atlas");
        homeLogo = new TextureAtlas("images/homelogo.atlas");

        // Each effect is read from its .p file, and the same "particles" folder name is passed as
        // the second argument for every effect.
        boom1Effect = Util.getParticleFromInternal("particles/boom1.p", "particles");
        flickerBoomEffect = Util.getParticleFromInternal("particles/flickerBoom.p", "particles");
        flickerCircleEffect = Util.getParticleFromInternal("particles/flickerCircle.p", "particles");
        boomCircleEffect = Util.getParticleFromInternal("particles/boomCircle.p", "particles");
        flickerEffect = Util.getParticleFromInternal("particles/flicker.p", "particles");
        victoryEffect = Util.getParticleFromInternal("particles/victory.p", "particles");
        defeatEffect = Util.getParticleFromInternal("particles/defeat.p", "particles");
        effectClaimReward = Util.getParticleFromInternal("particles/effectClaimReward.p", "particles");
        fireworkCircleEffect = Util.getParticleFromInternal("particles/fireworkCircle.p", "particles");
        victoryFireworkEffect = Util.getParticleFromInternal("particles/victoryFirework.p", "particles");
        sunshineEffect = Util.getParticleFromInternal("particles/sunshine.p", "particles");
        winxEffect = Util.getParticleFromInternal("particles/winx.p", "particles");

        // ParticleEffectPool.obtain() hands out a copy of the template effect. The initial
        // capacity is 1, and at most 10 freed copies are kept for reuse; any further freed copy
        // beyond ten is dropped rather than pooled.
        poolBoom1Effect = new ParticleEffectPool(boom1Effect, 1, 10);
        poolFlickerBoomEffect = new ParticleEffectPool(flickerBoomEffect, 1, 10);
        poolBoomCircleEffect = new ParticleEffectPool(boomCircleEffect, 1, 10);
        poolFireworkCircleEffect = new ParticleEffectPool(fireworkCircleEffect, 1, 10);

        font = new BitmapFont(Gdx.files.internal("fonts/fontOutline.fnt"));
        // Linear filtering on the font's page texture smooths the glyphs when text is drawn at a
        // scale other than its native size.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // By libGDX convention, Skin also loads the atlas with the same base name that sits next
        // to the JSON file.
        skin = new Skin(Gdx.files.internal("fonts/uiskin.json"));

        // Music streams from the file while it plays, which suits long tracks. The clips from
        // clickSound onward are Sound objects, which are decoded fully into memory and can play
        // overlapping instances.
        backgroundSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/background.mp3"));
        winSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/win.mp3"));
        loseSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/lose.mp3"));
        lose2Sound = Gdx.audio.newMusic(Gdx.files.internal("sounds/lose2.mp3"));
        clickSound = Gdx.audio.newSound(Gdx.files.internal("sounds/click.ogg"));
        bellSound = Gdx.audio.newSound(Gdx.files.internal("sounds/bell.ogg"));
        cardFlipSound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardFlip.ogg"));
        cardOpenPackage1Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardOpenPackage1.ogg"));
        cardOpenPackage2Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardOpenPackage2.ogg"));
        cardPlace1Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardPlace1.ogg"));
        cardPlace2Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardPlace2.ogg"));
        cardPlace3Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardPlace3.ogg"));
        cardPlace4Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardPlace4.ogg"));
        cardsChangeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardsChange.ogg"));
        colorChangeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/colorChange.ogg"));
        directChangeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/directChange.ogg"));
        draw2Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/draw2.ogg"));
        draw4Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/draw4.ogg"));
        FX57Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/FX57.ogg"));
        laughSound = Gdx.audio.newSound(Gdx.files.internal("sounds/laugh.ogg"));
        showPickColorsSound = Gdx.audio.newSound(Gdx.files.internal("sounds/showPickColors.ogg"));
        skipShootSound = Gdx.audio.newSound(Gdx.files.internal("sounds/skipShoot.ogg"));
        spinRotationSound = Gdx.audio.newSound(Gdx.files.internal("sounds/spinRotation.ogg"));
        unoSound = Gdx.audio.newSound(Gdx.files.internal("sounds/uno.ogg"));

        coinChangingSound = Gdx.audio.newSound(Gdx.files.internal("sounds/coinChanging.ogg"));
        coinStopChangeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/coinStopChange.ogg"));
        openRewardSound = Gdx.audio.newSound(Gdx.files.internal("sounds/openReward.ogg"));

        // This is set last, so the flag is true only when every field above holds a live asset.
        loaded = true;
    }
}
