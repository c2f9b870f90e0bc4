/*
 * Builds a dress-up control panel laid out in a 480x320 design space: a pad with seven category
 * buttons, a one-item resource viewer with previous/next arrows and horizontal swipes, a done
 * button and a sound toggle. initResData generates nine image entries per category, keyed by type
 * strings whose order in keys defines the type index. Choosing a category loads that list into
 * currentResList and hands item currentResIndex to batchSprite. setGirlOutlook writes a chosen
 * image into the matching slot of the GirlSprite built by loadGameResources, which must run after
 * setGameLayer. done stores that sprite in GameSharedService and pushes the next scene.
 */
package com.g6677.android.pndu.layer;

import android.content.Context;
import android.view.MotionEvent;

import com.g6677.android.pndu.GameConstants;
import com.g6677.android.pndu.GameSharedService;
import com.g6677.android.pndu.GameSoundEngine;
import com.g6677.android.pndu.R;
import com.g6677.android.pndu.data.GameInfoDO;
import com.g6677.android.pndu.data.ResourceDO;
import com.g6677.android.pndu.sprite.GirlSprite;
import com.g6677.android.pndu.sprite.MenuLabelImageItem;
import com.g6677.android.pndu.sprite.OptionSprite;
import com.g6677.android.pndu.sprite.ResourceMenuSprite;
import com.g6677.android.pndu.util.GameUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCPlace;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.types.util.PoolHolder;
import org.cocos2d.utils.pool.OneClassPool;

public class ControlLayer extends CCColorLayer {
	/**
	 * Context passed to every sound effect; it is assigned through setMainActivity.
	 */
	private Context mainActivity;
	/**
	 * Category key to its generated resource list, filled once by initResData.
	 */
	private HashMap<String, ArrayList<ResourceDO>> resMap = new HashMap<String, ArrayList<ResourceDO>>();
	/**
	 * Ordered category keys; a position in this list is the type index used by the buttons and by
	 * setGirlOutlook.
	 */
	private ArrayList<String> keys = new ArrayList<String>();
	/**
	 * Stays null until loadGameResources runs, so setGirlOutlook and done need that call first.
	 */
	private GirlSprite gSprite;
	private int currentTypeIndex = 0;
	/**
	 * The list for the current category, swapped in by showResourcesByTypeIndex; the arrow logic
	 * and the item loader both read its size.
	 */
	private ArrayList<ResourceDO> currentResList;
	CCMenuItemImage resNextItem,resPrevItem;
	/**
	 * Position of the displayed item within currentResList; the arrows and swipes move it one step
	 * at a time.
	 */
	private int currentResIndex;
	private GameLayer gameLayer;
	private BackgroundLayer bgLayer;
	private CCMenu continueMenu, processMenu;
	/**
	 * Design-space size that every position in this layer is computed from.
	 */
	private float targetWidth = 480.0f;
	private float targetHeight = 320.0f;
	private CCSprite padSprite;
	private ResourceMenuSprite batchSprite;
	private CGPoint padOriginPosition, batchOriginPosition;
	/**
	 * Node-space point where the current drag was first seen; compared against the release point
	 * to detect a swipe.
	 */
	private CGPoint startMovingPoint;
	/**
	 * True between the first move event of a drag and its release.
	 */
	private boolean startMove;
	/**
	 * Current sound toggle state; true means sound is paused.
	 */
	private boolean pauseSound = false;
	

	public BackgroundLayer getBgLayer() {
		return bgLayer;
	}

	public void setBgLayer(BackgroundLayer bgLayer) {
		this.bgLayer = bgLayer;
	}

	public GameLayer getGameLayer() {
		return gameLayer;
	}

	public void setGameLayer(GameLayer gameLayer) {
		this.gameLayer = gameLayer;
	}

	public ControlLayer(ccColor4B color, Context activity) {
		super(color);
		// Scales the layer so the fixed 480x320 layout fits the screen before any child is placed.
		GameUtil.scaleLayerToRightTop(this,
				CGSize.make(targetWidth, targetHeight));
		// Builds the UI before the data, because the first item load updates resPrevItem and
		// resNextItem.
		init();
		
	}

	/**
	 * Order matters: initResData fills keys before showResourcesByTypeIndex(0) looks up the hair
	 * category.
	 */
	public void init() {
		initUISprites();
		initResData();
		// load resource list by default type
		showResourcesByTypeIndex(0);
	}

	private void initUISprites() {
		padSprite = CCSprite.sprite("cdk_bg.png");
		// Places the pad at x = 480 - 160 = 320, with its top edge 60 points below the top of the
		// design space.
		padSprite.setPosition(targetWidth - 160.0f, targetHeight
				- padSprite.getContentSize().height / 2.0f - 60.0f);
		padOriginPosition = padSprite.getPosition();
		addChild(padSprite);
		CCMenuItemImage hairItem = CCMenuItemImage.item("tf_btn.png",
				"tf1_btn.png", this, "showHairTypeResources");
		CCMenuItemImage hairAccItem = CCMenuItemImage.item("fs_btn.png",
				"fs1_btn.png", this, "showHairAccTypeResources");
		CCMenuItemImage clothItem = CCMenuItemImage.item("lf_btn.png",
				"lf1_btn.png", this, "showClothTypeResources");
		CCMenuItemImage accItem = CCMenuItemImage.item("sp_btn.png",
				"sp1_btn.png", this, "showAccTypeResources");
		CCMenuItemImage shoeItem = CCMenuItemImage.item("xz_btn.png",
				"xz1_btn.png", this, "showShoeTypeResources");
		CCMenuItemImage glovesItem = CCMenuItemImage.item("st_btn.png",
				"st1_btn.png", this, "showGlovesTypeResources");
		CCMenuItemImage bagItem = CCMenuItemImage.item("bb_btn.png",
				"bb1_btn.png", this, "showBagTypeResources");
		// The seven category buttons sit in four rows centred on the pad; each row pairs two
		// buttons, and rows placed higher use smaller spacing (200, 160, 60, then a single
		// button).
		CCMenu menu1 = CCMenu.menu(hairItem, bagItem);
		CCMenu menu2 = CCMenu.menu(hairAccItem, glovesItem);
		CCMenu menu3 = CCMenu.menu(clothItem, shoeItem);
		CCMenu menu4 = CCMenu.menu(accItem);
		menu1.alignItemsHorizontally(200.0f);
		menu2.alignItemsHorizontally(160.0f);
		menu3.alignItemsHorizontally(60.0f);
		menu4.alignItemsHorizontally(0f);
		menu1.setPosition(padSprite.getPosition().x, padSprite.getPosition().y);
		menu2.setPosition(padSprite.getPosition().x, padSprite.getPosition().y
				+ 60.0f);
		menu3.setPosition(padSprite.getPosition().x, padSprite.getPosition().y
				+ 90.0f);
		menu4.setPosition(padSprite.getPosition().x, padSprite.getPosition().y
				+ 100.0f);
		addChild(menu1);
		addChild(menu2);
		addChild(menu3);
		addChild(menu4);
		// The item viewer is centred on the pad, and its origin is kept so the slide animations
		// always return it to the same spot.
		batchSprite = ResourceMenuSprite.create("cdk.png");
		batchSprite.setPosition(padSprite.getPosition().x, padSprite
				.getPosition().y);
		batchOriginPosition = batchSprite.getPosition();
		// Gives the viewer a reference back to this layer.
		batchSprite.setCtLayer(this);
		addChild(batchSprite);
		resNextItem = CCMenuItemImage.item("cdy_btn.png", "cdy_btn1.png", this,
				"showNextBatchEffects");
		resPrevItem = CCMenuItemImage.item("cdz_btn.png", "cdz_btn1.png", this,
				"showPrevBatchEffects");
		CCMenu resMenu = CCMenu.menu(resPrevItem, resNextItem);
		resMenu.alignItemsHorizontally(80.0f);
		// The arrows sit 30 points above the bottom edge of the pad, 80 points apart.
		resMenu.setPosition(
				padSprite.getPosition().x,
				padSprite.getPosition().y
						- padSprite.getContentSize().height / 2.0f + 30.0f);
		addChild(resMenu);
		MenuLabelImageItem labelItem = MenuLabelImageItem.imageTextItem(
				"sv_btn.png", "sv_btn1.png", this, "done",
				CCDirector.theApp.getString(R.string.BUTTON_DONE), 16f);
		CCMenu opMenu = CCMenu.menu(labelItem);
		opMenu.alignItemsHorizontally();
		// Done button sits at x = 320 - 125 = 195, 10 points below the top edge.
		opMenu
				.setPosition(
						padSprite.getPosition().x - 125.0f,
						targetHeight - labelItem.getContentSize().height
								/ 2.0f - 10);
		addChild(opMenu);
		CCMenuItemImage soundItem = CCMenuItemImage.item("syy.png", "syy.png",
				this, "changeSound");
		CCMenu soundMenu = CCMenu.menu(soundItem);
		soundMenu.alignItemsHorizontally();
		// Sound button sits in the top-right corner at the same height as the done button.
		soundMenu.setPosition(targetWidth-soundItem.getContentSize().width
				/ 2.0f - 10, targetHeight - labelItem.getContentSize().height
				/ 2.0f - 10);
		addChild(soundMenu);
	}
	public void changeSound(Object obj) {
		// The menu passes the tapped item as the sender, so its images can be swapped to reflect
		// the new state.
		CCMenuItemImage soundItem = (CCMenuItemImage)obj;
		  pauseSound = !pauseSound;
		  if(pauseSound) {
			  soundItem.setNormalImage(CCSprite.sprite("syw.png"));
			  soundItem.setSelectedImage(CCSprite.sprite("syw.png"));
			  GameSoundEngine.sharedEngine().pauseSound();
		  } else {
			  soundItem.setNormalImage(CCSprite.sprite("syy.png"));
			  soundItem.setSelectedImage(CCSprite.sprite("syy.png"));
			  GameSoundEngine.sharedEngine().resumeSound();
		  }
	}

	/**
	 * The seven category handlers each store a fixed type index matching the order set in initKeys
	 * and reload from the first item of that category.
	 */
	public void showHairTypeResources(Object obj) {
		GameSoundEngine.sharedEngine().playEffect(mainActivity,
				R.raw.main_button);
		currentTypeIndex = 0;
		showResourcesByTypeIndex(currentTypeIndex);
	}

	public void showHairAccTypeResources(Object obj) {
		GameSoundEngine.sharedEngine().playEffect(mainActivity,
				R.raw.main_button);
		currentTypeIndex = 1;
		showResourcesByTypeIndex(currentTypeIndex);
	}

	public void showClothTypeResources(Object obj) {
		GameSoundEngine.sharedEngine().playEffect(mainActivity,
				R.raw.main_button);
		currentTypeIndex = 2;
		showResourcesByTypeIndex(currentTypeIndex);
	}

	public void showAccTypeResources(Object obj) {
		GameSoundEngine.sharedEngine().playEffect(mainActivity,
				R.raw.main_button);
		currentTypeIndex = 3;
		showResourcesByTypeIndex(currentTypeIndex);
	}

	public void showShoeTypeResources(Object obj) {
		GameSoundEngine.sharedEngine().playEffect(mainActivity,
				R.raw.main_button);
		currentTypeIndex = 4;
		showResourcesByTypeIndex(currentTypeIndex);
	}

	public void showGlovesTypeResources(Object obj) {
		GameSoundEngine.sharedEngine().playEffect(mainActivity,
				R.raw.main_button);
		currentTypeIndex = 5;
		showResourcesByTypeIndex(currentTypeIndex);
	}

	public void showBagTypeResources(Object obj) {
		GameSoundEngine.sharedEngine().playEffect(mainActivity,
				R.raw.main_button);
		currentTypeIndex = 6;
		showResourcesByTypeIndex(currentTypeIndex);
	}

	/**
	 * Cycles forward through the categories with wrap-around: with seven keys, index 6 becomes 7,
	 * which is out of range, so it wraps to 0.
	 */
	public void showNextTypeResources(Object obj) {
		GameSoundEngine.sharedEngine().playEffect(mainActivity,
				R.raw.main_button);
		// refresh currentIndex
		currentResIndex = 0;
		currentTypeIndex++;
		if (currentTypeIndex >= keys.size()) {
			currentTypeIndex = 0;
		}
		showResourcesByTypeIndex(currentTypeIndex);
	}

	/**
	 * Cycles backward with wrap-around: index 0 becomes -1 and wraps to keys.size() - 1, which is
	 * 6.
	 */
	public void showPrevTypeResources(Object obj) {
		GameSoundEngine.sharedEngine().playEffect(mainActivity,
				R.raw.main_button);
		// refresh currentIndex
		currentResIndex = 0;
		currentTypeIndex--;
		if (currentTypeIndex < 0) {
			currentTypeIndex = keys.size() - 1;

		}
		showResourcesByTypeIndex(currentTypeIndex);
	}

	// Switches the displayed resource type and shows the first resource of
	// that type.
	public void showResourcesByTypeIndex(int typeIndex) {
		// Throws IndexOutOfBoundsException for an index outside 0 to keys.size() - 1.
		String key = keys.get(typeIndex);
		currentResIndex = 0;
		currentResList = resMap.get(key);
		loadControlResourcesByResIndex(currentResIndex);
	}

	/**
	 * Does no bounds check itself; it relies on the next arrow and swipe being disabled once the
	 * last item is shown.
	 */
	public void goNextResIndex() {
		currentResIndex++;
		judgeNextPrevButtonDisplayOrNot();
	}

	public void goPrevResIndex() {
		currentResIndex--;
		judgeNextPrevButtonDisplayOrNot();
	}

	/**
	 * The index is advanced before the animation starts, so showBatchResource loads the new item
	 * at the midpoint. The viewer slides 20 points left while fading out, jumps to 20 points right
	 * of its origin, then slides back to the origin while fading in, so the new item enters from
	 * the right.
	 */
	public void showNextBatchEffects(Object obj) {
		goNextResIndex();
		CGPoint toPosition = CGPoint.make(batchOriginPosition.x - 20.0f,
				batchOriginPosition.y);
		CCMoveTo movAction = CCMoveTo.action(0.3f, toPosition);
		CCFadeOut fadeOutAction = CCFadeOut.action(0.3f);
		CCCallFunc childFadeOut = CCCallFunc.action(batchSprite,
				"fadeOutChildren");
		// CCCallFunc is instant, so fadeOutChildren runs at the start of the 0.3 second spawn
		// rather than after it.
		CCSpawn act1 = CCSpawn.actions(movAction, fadeOutAction, childFadeOut);
		CCCallFunc func = CCCallFunc.action(this, "showBatchResource");
		CCPlace act2 = CCPlace.action(CGPoint.make(toPosition.x + 40.0f,
				toPosition.y));
		CCMoveTo movAction1 = CCMoveTo.action(0.3f, CGPoint.make(
				toPosition.x + 20.0f, toPosition.y));
		CCFadeIn fadinAction = CCFadeIn.action(0.3f);
		CCCallFunc childFadeIn = CCCallFunc.action(batchSprite,
				"fadeInChildren");
		CCSpawn act3 = CCSpawn.actions(movAction1, fadinAction, childFadeIn);
		batchSprite.runAction(CCSequence.actions(act1, func, act2, act3));
	}

	/**
	 * Mirror of showNextBatchEffects: the old item leaves to the right, the viewer jumps to 20
	 * points left of its origin, and the new item slides in from the left.
	 */
	public void showPrevBatchEffects(Object obj) {
		goPrevResIndex();
		judgeNextPrevButtonDisplayOrNot();
		CGPoint toPosition = CGPoint.make(batchOriginPosition.x + 20.0f,
				batchOriginPosition.y);
		CCMoveTo movAction = CCMoveTo.action(0.3f, toPosition);
		CCFadeOut fadeOutAction = CCFadeOut.action(0.3f);
		CCCallFunc childFadeOut = CCCallFunc.action(batchSprite,
				"fadeOutChildren");
		CCSpawn act1 = CCSpawn.actions(movAction, fadeOutAction, childFadeOut);
		CCCallFunc func = CCCallFunc.action(this, "showBatchResource");
		CCPlace act2 = CCPlace.action(CGPoint.make(toPosition.x - 40.0f,
				toPosition.y));
		CCMoveTo movAction1 = CCMoveTo.action(0.3f, CGPoint.make(
				toPosition.x - 20.0f, toPosition.y));
		CCFadeIn fadinAction = CCFadeIn.action(0.3f);
		CCCallFunc childFadeIn = CCCallFunc.action(batchSprite,
				"fadeInChildren");
		CCSpawn act3 = CCSpawn.actions(movAction1, fadinAction, childFadeIn);
		batchSprite.runAction(CCSequence.actions(act1, func, act2, act3));
	}

	/**
	 * Runs as the middle step of the swap animation, while the viewer is faded out.
	 */
	public void showBatchResource() {
		GameSoundEngine.sharedEngine().playEffect(mainActivity,
				R.raw.main_button);
		loadControlResourcesByResIndex(currentResIndex);
	}

	/**
	 * Hides the previous arrow on the first item and the next arrow on the last. Both sides are
	 * divided by numberOfBatch, so the test compares page numbers: with nine items and a page size
	 * of 1, index 8 gives 8 >= 8 and next is hidden. An empty list gives 0 >= -1, hiding next as
	 * well.
	 */
	public void judgeNextPrevButtonDisplayOrNot() {
		boolean prevVisible = true;
		boolean nextVisible = true;
		int numberOfBatch = 1;
		if (currentResIndex <= 0) {
			prevVisible = false;
		}
		if (currentResIndex / numberOfBatch >= (currentResList.size() - 1)
				/ (numberOfBatch)) {
			nextVisible = false;
		}
		resPrevItem.setVisible(prevVisible);
		resNextItem.setVisible(nextVisible);
	}

	/**
	 * Reads currentResIndex rather than its argument; the callers shown pass that same value.
	 */
	public void loadControlResourcesByResIndex(int resIndex) {
		judgeNextPrevButtonDisplayOrNot();
		int displayResNumber = 1;
		// Clips the count to the items left: with nine items and index 8 one remains, and an index
		// equal to the size yields an empty list.
		if (currentResList.size() - currentResIndex < displayResNumber) {
			displayResNumber = currentResList.size() - currentResIndex;
		}
		ArrayList<ResourceDO> tempList = new ArrayList<ResourceDO>();
		for (int i = 0; i < displayResNumber; i++) {
			tempList.add(currentResList.get(currentResIndex + i));
		}
		batchSprite.showSingleItem(tempList);
	}

	public void shareToFacebook(Object obj) {

	}

	/**
	 * Picks the girl's slot from the current category. Hair and cloth also set a front layer from
	 * addtionalPath, which only those two lists fill in; other categories ignore it, and an
	 * unmatched key changes nothing.
	 */
	public void setGirlOutlook(String filePath, String addtionalPath) {
		GameSoundEngine.sharedEngine().playEffect(mainActivity,
				R.raw.sub_button);
		String key = keys.get(currentTypeIndex);
		if (key.equals(GameConstants.RESOURCE_TYPE_BAG)) {
			gSprite.setBagSpriteName(filePath);
		} else if (key.equals(GameConstants.RESOURCE_TYPE_CLOTH)) {
			gSprite.setClothName(filePath);
			gSprite.setFrontClothSpriteName(addtionalPath);
		} else if (key.equals(GameConstants.RESOURCE_TYPE_ACCESSORY)) {
			gSprite.setAccSpriteName(filePath);
		} else if (key.equals(GameConstants.RESOURCE_TYPE_HAIR)) {
			gSprite.setHairName(filePath);
			gSprite.setFrontHairName(addtionalPath);
		} else if (key.equals(GameConstants.RESOURCE_TYPE_GLOVES)) {
			gSprite.setGlovesSpriteName(filePath);
		} else if (key.equals(GameConstants.RESOURCE_TYPE_SHOE)) {
			gSprite.setShoeSpriteName(filePath);
		}else if (key.equals(GameConstants.RESOURCE_TYPE_HAIR_ACCESSORY)) {
			gSprite.setHairAccSpriteName(filePath);
		}
	}

	/**
	 * Restores every outfit slot from saved game info when present, then clears that info so a
	 * later call starts with a fresh girl. gameLayer must already be set.
	 */
	public void loadGameResources() {
		GameInfoDO info = GameSharedService.getInstance().getGameInfo();
		gSprite = GirlSprite.sprite();
		if (info != null) {
			gSprite.setClothName(info.getClothName());
			gSprite.setFrontClothSpriteName(info.getFrontClothSpriteName());
			gSprite.setHairName(info.getHairName());
			gSprite.setFrontHairName(info.getFrontHairName());
			gSprite.setHairAccSpriteName(info.getHairAccSpriteName());
			gSprite.setGlovesSpriteName(info.getGlovesSpriteName());
			gSprite.setBagSpriteName(info.getBagSpriteName());
			gSprite.setShoeSpriteName(info.getShoeSpriteName());
			gSprite.setAccSpriteName(info.getAccSpriteName());
		}
		GameSharedService.getInstance().setGameInfo(null);
		gSprite.setAnchorPoint(0.0f, 0.0f);
		// Anchored at its bottom-left corner and placed at the game layer's origin.
		gSprite.setPosition(0.0f, 0.0f);
		gameLayer.addChild(gSprite);
	}

	/**
	 * Each category gets nine entries numbered 1 to 9.
	 */
	private void initResData() {
		initKeys();
		addResourceListByKeyAndPrefix(GameConstants.RESOURCE_TYPE_HAIR_ACCESSORY, "fs", 9);
		addHairList(9);
		addClothList(9);
		addResourceListByKeyAndPrefix(GameConstants.RESOURCE_TYPE_ACCESSORY, "sp", 9);
		addResourceListByKeyAndPrefix(GameConstants.RESOURCE_TYPE_SHOE, "xz", 9);
		addResourceListByKeyAndPrefix(GameConstants.RESOURCE_TYPE_GLOVES, "st", 9);
		addResourceListByKeyAndPrefix(GameConstants.RESOURCE_TYPE_BAG, "bb", 9);
	}

	private void initKeys() {
		// The order here fixes the type indexes that the show*TypeResources buttons hard-code: 0
		// hair, 1 hair accessory, 2 cloth, 3 accessory, 4 shoe, 5 gloves, 6 bag.
		keys.add(GameConstants.RESOURCE_TYPE_HAIR);
		keys.add(GameConstants.RESOURCE_TYPE_HAIR_ACCESSORY);
		keys.add(GameConstants.RESOURCE_TYPE_CLOTH);
		keys.add(GameConstants.RESOURCE_TYPE_ACCESSORY);
		keys.add(GameConstants.RESOURCE_TYPE_SHOE);
		keys.add(GameConstants.RESOURCE_TYPE_GLOVES);
		keys.add(GameConstants.RESOURCE_TYPE_BAG);
	}

	/**
	 * Cloth entries also carry an additional image, e.g. "lf1.png", "s_lf1.png" and "q-lf1.png"
	 * for i = 1; setGirlOutlook uses it as the front cloth layer.
	 */
	private void addClothList(int resNumber) {
		ArrayList<ResourceDO> resList = new ArrayList<ResourceDO>();
		for (int i = 1; i <= resNumber; i++) {
			ResourceDO resDO = new ResourceDO();
			resDO.setBigImageName("lf" + i + ".png");
			resDO.setSmallImageName("s_lf" + i + ".png");
			resDO.setAdditionalImageName("q-lf" + i + ".png");
			resList.add(resDO);
		}
		resMap.put(GameConstants.RESOURCE_TYPE_CLOTH, resList);
	}

	/**
	 * Same pattern as cloth with the "tf" prefix; the additional image becomes the front hair
	 * layer.
	 */
	private void addHairList(int resNumber) {
		ArrayList<ResourceDO> resList = new ArrayList<ResourceDO>();
		for (int i = 1; i <= resNumber; i++) {
			ResourceDO resDO = new ResourceDO();
			resDO.setBigImageName("tf" + i + ".png");
			resDO.setSmallImageName("s_tf" + i + ".png");
			resDO.setAdditionalImageName("q-tf" + i + ".png");
			resList.add(resDO);
		}
		resMap.put(GameConstants.RESOURCE_TYPE_HAIR, resList);
	}

	/**
	 * Builds entries with only a large and a small image, e.g. prefix "fs" and i = 3 give
	 * "fs3.png" and "s_fs3.png".
	 */
	private void addResourceListByKeyAndPrefix(String key, String prfx,
			int resNumber) {
		ArrayList<ResourceDO> resList = new ArrayList<ResourceDO>();
		for (int i = 1; i <= resNumber; i++) {
			ResourceDO resDO = new ResourceDO();
			resDO.setBigImageName(prfx + i + ".png");
			resDO.setSmallImageName("s_" + prfx + i + ".png");
			resList.add(resDO);
		}
		resMap.put(key, resList);
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event)
    {
        CCDirector director = CCDirector.sharedDirector();
        // Converts the screen point to GL coordinates, then into this layer's scaled space, so it
        // matches the 480x320 layout.
        CGPoint location = director.convertToGL(CGPoint.ccp(event.getX(), event.getY()));
        location = this.convertToNodeSpace(location);
        // Check first touch begin
        if( startMove == false ) {
        	startMove = true;
        	startMovingPoint = location;
        }
        return super.ccTouchesMoved(event);
    }
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Borrows a pooled point to receive the converted release location.
		PoolHolder holder = PoolHolder.getInstance();
		OneClassPool<CGPoint> pointPool = holder.getCGPointPool();
		final CGPoint local = pointPool.get();
		
		CCDirector director = CCDirector.sharedDirector();
        CGPoint location = director.convertToGL(CGPoint.ccp(event.getX(), event.getY()));

        convertToNodeSpace(location.x, location.y, local);
        // A touch that never moved has no start point and triggers nothing.
        if(startMove) {
        	startMove = false;
        	// A release more than 20 points left of the start acts as next: starting at x = 300
        	// and releasing at x = 270 gives 270 < 280. Each direction first checks that its arrow
        	// is visible, so swipes stop at the ends of the list just as the arrows do.
        	if(local.x < startMovingPoint.x - 20.0f) {
        		if(resNextItem.getVisible())
        		    showNextBatchEffects(null);
        	} else if(local.x > startMovingPoint.x + 20.0f) {
        		if(resPrevItem.getVisible())
        		    showPrevBatchEffects(null);
        	}

        		
        		
        }
		return super.ccTouchesEnded(event);
	}

	/**
	 * Shows or hides every child except the pad, and enables or disables touch on this layer to
	 * match.
	 */
	public void setUIChildrenVisible(boolean visible) {
		this.setIsTouchEnabled(visible);
		for(CCNode node:this.getChildren()) {
			if(node != padSprite) {
				node.setVisible(visible);
				if(node == batchSprite) {
					// Assumes every child of batchSprite is an OptionSprite. Each is removed from
					// the touch dispatcher first, so showing again re-registers it once rather
					// than twice; it is re-added with priority 0 and without swallowing touches.
					for(CCNode subNode:batchSprite.getChildren()) {
						OptionSprite ospt = (OptionSprite)subNode;
						try {
							CCTouchDispatcher.sharedDispatcher().removeDelegate(ospt);
							if(visible) {
								CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(ospt, 0, false);
							}
						} catch( Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			
		}
	}
	
	/**
	 * pushScene keeps this scene on the stack beneath the fading transition, and the current girl
	 * sprite is stored in the shared service for the next scene.
	 */
	public void done(Object obj) {
		GameSoundEngine.sharedEngine().playEffect(mainActivity,
				R.raw.sub_button);
		CCDirector.sharedDirector().pushScene(CCFadeTransition.transition(0.3f, CarLayer.scene()));
		GameUtil.setADHidden(true);
		GameSharedService.getInstance().setCurrentGirl(gSprite);
	}

	public Context getMainActivity() {
		return mainActivity;
	}

	public void setMainActivity(Context mainActivity) {
		this.mainActivity = mainActivity;
	}
	/**
	 * Restores visibility and touch input after setUIChildrenVisible(false).
	 */
	public void showUISprites() {
		setUIChildrenVisible(true);
	}
}
