/*
 * Binds a loaded native ad to a host-supplied view hierarchy and reports what happens to it. The
 * constructor builds an ad-choices helper, its settings and a NativeAdRenderer wired to an
 * EngineCallbacks instance, which routes clicks, video errors and visibility changes back to this
 * controller. registerView is the main path. It clears any earlier binding, builds an AdViewInfo
 * from the root, clickable views and media view, and picks one way to fill the media view (card
 * slider, HTML, video, collage or static image). It then loads the icon and starts overlay,
 * interaction, element-visibility and viewability tracking. closeByUser stops that tracking and
 * sets a renderer flag that makes registerView hide the root instead, while clicks flow through
 * handleClick, which records tracking before calling the host's click callback.
 */
package ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch3.ActionClickListener;
import app.dispatch3.RetryClickListener;
import app.net.ImageLoadCallback;
import app.net.NetworkTask;
import bridge.ErrorLog;
import callbacks.MediaImageCallback;
import cards.PromoCardSlider;
import cards.PromoCardSliderView;
import clicks.DayClickListener;
import collage.CollageData;
import html.HtmlAdView;
import listeners.MediaEvents;
import logging.AppLog;
import media.ImageData;
import nativeads.AdOptions;
import nativedata.ViewState;
import nativeviews.CollageView;
import nativeviews.IconAdView;
import nativeviews.MediaView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements AdEngine; the renderer holds the view and media state, while this class keeps the
 * options, ad data, tracking helpers and per-item impression bookkeeping.
 */
public final class NativeAdViewController implements AdEngine {
	public final AdOptions adView;
	public final AdData adData;
	public final ViewState viewState;
    public final NativeAdRenderer renderer;
	public final AdChoicesHelper adChoicesHelper;
	public final TrackingHelper trackingHelper;
	public boolean shown;
	/**
	 * Items whose show event trackImpressions has already sent; it checks this list before
	 * tracking, so each item is reported at most once per controller.
	 */
	public final ArrayList shownAds = new ArrayList();
	public final ArrayList pendingAds = new ArrayList();

	/**
	 * Receives renderer events and forwards them: clicks go to the controller's handleClick, video
	 * errors switch the renderer to static-image mode, and visibility changes go to the options'
	 * media listener.
	 */
	public static final class EngineCallbacks implements NativeAdRenderer.Callbacks {
		public final NativeAdViewController controller;
		public final AdOptions adOptions;
		public float swipeThreshold = -10;

		public EngineCallbacks(NativeAdViewController controller, AdOptions adOptions) {
			this.controller = controller;
			this.adOptions = adOptions;
		}

		/**
		 * Null views are ignored because the view supplies the Context for tracking; the click is
		 * attributed to the controller's own ad data with no click id, so handleClick takes the
		 * plain trackClick path.
		 */
		public final void onItemClick(View view, int position) {
			AppLog.debug(null,"NativeAdEngine: Click received by native ad");
			if(view != null) {
				Context context = view.getContext();
                controller.handleClick(controller.adData,null,position,view,context);
			}
		}

		/**
		 * Falls back from video to the static media image: video is disabled and mediaMode reset
		 * to 0 so later renders do not try video again, and playback is stopped.
		 */
		public final void onVideoError() {
			AppLog.debug(null,"NativeAdEngine: Video error");
			NativeAdRenderer renderer = controller.renderer;
			renderer.videoEnabled = false;
			renderer.mediaMode = 0;
			VideoController video = renderer.videoController;
			if (video != null) video.stop();
			AdViewInfo info = renderer.viewInfo;
			if (info != null) {
				MediaView mediaAdView = info.getMediaView();
				if (mediaAdView != null) {
					mediaAdView.setBackgroundColor(-1118482); // light gray
					PromoCardSlider slider = renderer.findCardView(mediaAdView);
					if (slider != null) {
						// The slider state is captured before dispose so registerView can restore
						// it later through renderer.sliderState.
						renderer.sliderState = slider.getState();
						slider.dispose();
						((View) slider).setVisibility(View.GONE);
					}
					renderer.setMediaImage(mediaAdView, renderer.adData.image);
					mediaAdView.getImageView().setVisibility(View.VISIBLE);
					mediaAdView.getProgressBarView().setVisibility(View.GONE);
					mediaAdView.getPlayButtonView().setVisibility(View.GONE);
					// The retry listener is attached only when media is clickable, the same rule
					// registerView computes into mediaClickable.
					if (renderer.mediaClickable) {
						mediaAdView.setOnClickListener(new RetryClickListener(renderer, 1));
					}
				}
			}
		}

		@Override
		public final void onVisibilityChanged(boolean visible) {
			AdOptions adOptions = this.adOptions;
			MediaEvents.Listener listener = adOptions.mediaListener;
			if (listener == null) {
				return;
			}
			if (!visible) {
				listener.onMediaLoaded(null, false);
			} else {
				AdEngine engine = adOptions.engine;
				ViewState state;
				if (engine == null) {
					state = null;
				} else {
					state = engine.getViewState();
				}
				if (state == null) {
					listener.onMediaLoaded(null, false);
					return;
				}
				ImageData imageData = state.image;
				if (imageData == null) {
					listener.onMediaLoaded(null, false);
					return;
				}
				listener.onMediaLoaded(imageData, true);
			}
		}
	}

	/**
	 * Order matters: the ad-choices helper is built first because its settings object goes into
	 * the renderer, and both the renderer's cards flag and the tracking helper come from the
	 * request config. The helper gets a different mode argument depending on whether the ad
	 * carries a video.
	 */
	public NativeAdViewController(AdOptions adView, AdData adData, Context context) {
		this.adView = adView;
		this.adData = adData;
		viewState = new ViewState(adData);
		VideoAd videoAd = adData.video;
		adChoicesHelper = AdChoicesHelper.create(adData, videoAd != null ? 3 : 2, videoAd, context);
		AdChoicesSettings settings = new AdChoicesSettings(adChoicesHelper, context);
		settings.adChoicesConfig = adView.adChoicesConfig;
		LinkRequest request = adView.request;
		boolean hmRendererEnabled = request.config.cardsEnabled;
		EngineCallbacks callbacks = new EngineCallbacks(this, adView);
		renderer = new NativeAdRenderer(adData, callbacks, settings, hmRendererEnabled);
		trackingHelper = new TrackingHelper(request.config);
	}

	@Override
	public final void setLoadingTimeoutMillis(long timeoutMillis) {
		NativeAdRenderer renderer = this.renderer;
		renderer.htmlLoadingTimeoutMillis = timeoutMillis;
		HtmlAdController htmlController = renderer.htmlController;
		if (htmlController != null) {
			htmlController.loadingTimeoutMillis = timeoutMillis;
			Reference htmlViewRef = htmlController.htmlViewRef;
			if (htmlViewRef != null) {
				HtmlAdView htmlAdView = (HtmlAdView) htmlViewRef.get();
				if (htmlAdView != null) {
					htmlAdView.setLoadingTimeoutMillis(timeoutMillis);
				}
			}
		}
	}

	@Override
	public final void onPause() {
	}

	@Override
	public ViewState getViewState() {
		return viewState;
	}

	@Override
	public void unregisterView() {
		renderer.unregisterView();
		AdChoicesHelper adChoicesHelper = this.adChoicesHelper;
		if (adChoicesHelper != null) {
			adChoicesHelper.unregisterView();
		}
	}

    @Override
    public final void onStop() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onDestroy() {
    }

	@Override
	public void registerView(View rootView, ArrayList clickableViews, MediaView mediaView) {
		unregisterView();
		AdChoicesHelper helper = adChoicesHelper;
		if (helper != null) {
			helper.registerView(rootView);
		}
		NativeAdRenderer renderer = this.renderer;
		AiChatViewModel items = renderer.adData;
		AdEvents events = items.events;
		// Opens an event sequence that the two early exits below complete with an error or finish
		// entry.
		events.begin(5000);
		if (!(rootView instanceof ViewGroup)) {
			events.error(1,5001,"rootView is not ViewGroup");
			AppLog.warn(null,"NativeAdViewController: Unable to register view for displaying NativeAd " + rootView + ", should be instance of ViewGroup");
			return;
		}
		// Set by closeByUser: once the user has closed the ad, registration only hides the root
		// and records the event.
		if (renderer.disabledByUser) {
			events.finish(1,1,5003,null,null);
			AppLog.warn(null,"NativeAdViewController: Registering ad was disabled by user");
			rootView.setVisibility(View.INVISIBLE);
			return;
		}
		rootView.setVisibility(View.VISIBLE);
		ViewGroup adView = (ViewGroup) rootView;
		AdViewInfo.Builder builder = new AdViewInfo.Builder();
		builder.mode = 1;
		builder.adView = adView;
		builder.clickableViews = clickableViews;
		builder.mediaView = mediaView;
		AdViewInfo info = builder.build();
		renderer.viewInfo = info;
		// Applies the renderer's view settings to the collected views before any content is bound.
		NativeAdRenderer.prepareViews(info, renderer.viewSettings, renderer.extraViewSettings);
		info = renderer.viewInfo;
		AdOverlayController overlayController = renderer.overlayController;
		PromoCardSlider cardSlider = null;
		// This is the renderer's cards flag from the constructor; it, not video availability,
		// selects the card-slider branches below.
		boolean canPlayVideo = renderer.cardsEnabled;
		Reference sliderRef = info.sliderRef;
		if (sliderRef != null) {
			cardSlider = (PromoCardSlider) sliderRef.get();
		}
		ViewGroup adViewGroup = info.getAdView();
		if (adViewGroup == null) {
			AppLog.warn(null,"NativeAdViewController: something wrong, adview is null");
		} else {
			// Media is clickable when the host gave no clickable-view list or the media view is
			// flagged clickable; the static-image and retry listeners check this and the card
			// container uses it as its clickable state.
			renderer.mediaClickable = info.clickableViews == null || info.mediaViewClickable;
			AdData data = renderer.adData;
			ClickTarget clickTarget = data.clickTarget;
			EngineCallbacks callbacks = renderer.callbacks;
			// Without a click target no ClickHandler exists, which also suppresses the caption
			// view and makes media fall back to other click listeners.
			if (clickTarget != null) {
				renderer.clickHandler = new NativeAdRenderer.ClickHandler(clickTarget,callbacks);
			}
		    IconAdView icon = info.getIconView();
		    if(icon == null) {
				data.events.warning(1,5001,"iconAdView is null");
				AppLog.warn(null,"NativeAdViewController: IconAdView component not found in ad view " + adViewGroup.getClass().getName() +  ". It will be required in future versions of sdk.");
			} else {
		    	// Records in a shared static mask that an icon view was found; a found media view
		    	// sets a different bit below.
		    	ElementFlags.mask |= 8;
			}
			MediaView mediaAdView = info.getMediaView();
		    if(mediaAdView == null) {
		    	AppLog.warn(null,"NativeAdViewController: MediaAdView component not found in ad view " + adViewGroup.getClass().getName() +  ". It will be required in future versions of sdk.");
			} else {
		    	ElementFlags.mask |= 4;
			}
			renderer.overlayController.listener = renderer.overlayListener;
			AdChoicesRenderer adChoices = renderer.adChoicesRenderer;
			Reference adChoicesRef = info.adChoicesViewRef;
			View adChoicesView;
			if(adChoicesRef != null) {
				adChoicesView = (View) adChoicesRef.get();
			} else {
				adChoicesView = null;
			}
			// A view in the ad-choices slot that is not an AdChoicesView is only logged; nothing
			// is bound to it.
			if (adChoicesView != null && !(adChoicesView instanceof AdChoicesView)) {
				AppLog.debug(null,"NativeAdChoicesController: Warning! You must use AdChoicesView class for placement 0");
			} else {
				AdChoicesView adChoicesView1 = (AdChoicesView)adChoicesView;
				// With no ad-choices data, an existing view is cleared, hidden and made
				// unclickable so content from an earlier ad does not remain.
				if (adChoices.adChoicesData == null) {
					if (adChoicesView1 != null) {
						adChoicesView1.setImageBitmap(null);
						adChoicesView1.setImageDrawable(null);
						adChoicesView1.setVisibility(View.GONE);
						adChoicesView1.setOnClickListener(null);
					}
				} else {
					// When the layout has no ad-choices view one is created with 2 dp padding and
					// remembered in viewInfo, which also lets the element tracker below count it.
					if (adChoicesView1 == null) {
						Context context2 = adViewGroup.getContext();
						adChoicesView1 = new AdChoicesView(context2);
						SdkUtils.setDebugId(adChoicesView1,"ad_choices");
						int i = SdkUtils.dpToPx(2,context2);
						adChoicesView1.setPadding(i,i,i,i);
						info.adChoicesViewRef = new WeakReference(adChoicesView1);
					}
					// Only an unparented view is added to the root; a failure to add is logged and
					// binding continues.
					if (adChoicesView1.getParent() == null) {
						try {
							adViewGroup.addView(adChoicesView1);
						} catch (Throwable th2) {
							ErrorLog.log(th2,new StringBuilder("NativeAdChoicesController: Unable to add AdChoices View - "),null);
						}
					}
					adViewGroup.addOnLayoutChangeListener(adChoices.layoutChangeListener);
					adChoices.bind(adChoicesView1,renderer);
				}
			}
			// Media branch priority: an existing card slider when cards are enabled, then a found
			// or created card container, then HTML, video, collage and finally a static image.
			if (canPlayVideo && cardSlider != null) {
				renderer.mediaMode = 2;
				cardSlider.setPromoCardSliderListener(callbacks);
				Parcelable parcelable = renderer.sliderState;
				if (parcelable != null) {
					cardSlider.restoreState(parcelable);
				}
			} else if (mediaAdView != null) {
				ImageData mediaContent = data.image;
				if (canPlayVideo) {
					renderer.setMediaImage(mediaAdView, mediaContent);
					// mediaMode 2 from an earlier slider binding keeps that slider in place;
					// otherwise the mode becomes 3 and a card container filling the media view is
					// found or created.
					if (renderer.mediaMode != 2) {
						renderer.mediaMode = 3;
						Context context = mediaAdView.getContext();
						CardContainer cardContainer = renderer.findCardView(mediaAdView);
						if (cardContainer == null) {
							cardContainer = new PromoCardSliderView(context);
							mediaAdView.addView(cardContainer.getView(), new ViewGroup.LayoutParams(-1, -1));
						}
						// Restores any slider state kept on the renderer, such as the one saved by
						// onVideoError.
						Parcelable state = renderer.sliderState;
						if (state != null) {
							cardContainer.restoreState(state);
						}
						cardContainer.getView().setClickable(renderer.mediaClickable);
						cardContainer.setupCards(data.getItems());
						cardContainer.setPromoCardSliderListener(callbacks);
						cardContainer.setVisibility(View.VISIBLE);
						mediaAdView.setBackgroundColor(0);
					}
				} else {
					AdImageView imageView = (AdImageView) mediaAdView.getImageView();
					// A cached bitmap is shown at once; otherwise the view is cleared first so an
					// old bitmap is not shown while the asynchronous load runs.
					if (mediaContent == null) {
						imageView.setImageBitmap(null);
					} else {
						Bitmap bitmap = mediaContent.getBitmap();
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						} else {
							imageView.setImageBitmap(null);
							ImageLoader.load(mediaContent, imageView, new MediaImageCallback(renderer));
						}
					}
					CaptionView captionView = null;
					// A caption appears only when a click handler exists; an existing CaptionView
					// child is reused so repeated registration does not add a second one.
					if (renderer.clickHandler != null) {
						int childCount = mediaAdView.getChildCount();
						for (int i = 0; i < childCount; i++) {
							View childAt = mediaAdView.getChildAt(i);
							if (childAt instanceof CaptionView) {
								captionView = (CaptionView) childAt;
								break;
							}
						}
						if (captionView == null) {
							ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
							captionView = new CaptionView(mediaAdView.getContext());
							mediaAdView.addView(captionView, params);
						}
						String captionText = data.captionText;
						ImageData imageData = data.captionIcon;
						TextView captionTextView = captionView.textView;
						captionTextView.setText(captionText);
						captionView.iconView.setImageData(imageData);
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) captionTextView.getLayoutParams();
						// The text is indented only when a caption icon exists: the margin is
						// twice dpToPx(4), so if that returns 8 the margin is 16 pixels; without
						// an icon it is 0.
						layoutParams.leftMargin = imageData == null ? 0 : SdkUtils.dpToPx(4,captionView.getContext()) * 2;
						captionView.setOnClickListener(renderer.clickHandler);
					}
					HtmlAdData htmlAdData = data.htmlData;
					if (htmlAdData != null) {
						// The HTML controller is created once per renderer and reused, taking the
						// timeout last set through setLoadingTimeoutMillis; a new HtmlAdView is
						// still created on each registration and held weakly.
						if (renderer.htmlController == null) {
							renderer.htmlController = new HtmlAdController(htmlAdData);
							renderer.htmlController.callbacks = renderer.callbacks;
							HtmlAdController newController = renderer.htmlController;
							long timeoutMillis = newController.loadingTimeoutMillis = renderer.htmlLoadingTimeoutMillis;
							Reference htmlViewRef = newController.htmlViewRef;
							if (htmlViewRef != null) {
								HtmlAdView previousView = (HtmlAdView) htmlViewRef.get();
								if (previousView != null) {
									previousView.setLoadingTimeoutMillis(timeoutMillis);
								}
							}
						}
						HtmlAdController htmlAdController = renderer.htmlController;
						htmlAdController.mediaViewRef = new WeakReference(mediaAdView);
						HtmlAdView htmlAdView = new HtmlAdView(mediaAdView.getContext());
						htmlAdController.htmlViewRef = new WeakReference(htmlAdView);
						htmlAdView.setWebViewClickListener(htmlAdController.webViewClickListener);
						htmlAdView.setLoadingTimeoutMillis(htmlAdController.loadingTimeoutMillis);
						htmlAdView.setWebViewBackgroundColor(mediaAdView.getHtml5ViewBackgroundColor());
						htmlAdView.setData(htmlAdController.htmlData.content);
						// When the media view reports an aspect ratio of 0, a 16:9 placeholder is
						// used.
						if (mediaAdView.getMediaAspectRatio() == 0.0F) {
							mediaAdView.setPlaceholderDimension(16, 9);
						}
						mediaAdView.addView(htmlAdView,new ViewGroup.LayoutParams(-1, -1));
						// Impression tracking for HTML content starts against the media view once
						// the HTML view is attached.
						htmlAdController.impressionTracker.track(mediaAdView);
					} else if (renderer.videoEnabled) {
						// The video controller's caption flags mirror whether a caption view was
						// set up above.
						boolean hasCaption = captionView != null;
						renderer.mediaMode = 1;
						VideoAd videoAd = data.video;
						VideoSource videoSource;
						if (videoAd != null) {
							// The placeholder takes the video's own width and height even when no
							// playable source follows.
							mediaAdView.setPlaceholderDimension(videoAd.getWidth(), videoAd.getHeight());
							videoSource = (VideoSource) videoAd.source;
						} else {
							videoSource = null;
						}
						if (videoSource != null) {
							// The video controller is created once and reused across
							// registrations; only its caption flags, callbacks and binding are
							// refreshed.
							if (renderer.videoController == null) {
								renderer.videoController = new VideoController(data, videoAd, videoSource, callbacks, renderer.settings);
							}
							NativeAdRenderer.ClickHandler clickHandler = renderer.clickHandler;
							if (clickHandler != null) {
								mediaAdView.setOnClickListener(clickHandler);
							} else {
								// Without a click handler, media clicks go to a DayClickListener
								// on the renderer.
								mediaAdView.setOnClickListener(new DayClickListener(renderer,1));
							}
							VideoController videoController = renderer.videoController;
							videoController.captionShown = hasCaption;
							videoController.captionClickable = hasCaption;
							videoController.callbacks = callbacks;
							// Binding uses the root view's context, or null when the root view is
							// gone.
							AdViewInfo currentInfo = renderer.viewInfo;
							if (currentInfo != null) {
								View currentView = currentInfo.getAdView();
								videoController.bind(mediaAdView, currentView != null ? currentView.getContext() : null);
							}
						}
					} else {
						CollageData collageData = data.collage;
						// Cells are filled from at most the first 10 items, while setCollageSize
						// receives the full item count.
						if (collageData != null) {
							Context context = mediaAdView.getContext();
							CollageView collageView = mediaAdView.getCollageView();
							ArrayList itemList = collageData.items;
							collageView.setCollageSize(itemList.size());
							for (int j = 0; j < itemList.size() && j < 10; j++) {
								ImageData imageData = null;
								CollageItem collageItem = (CollageItem) itemList.get(j);
								// An image item uses its image and a video item its preview; any
								// other type, or an image item with no image, leaves its cell
								// empty.
								if (!"image".equals(collageItem.type) || (imageData = collageItem.image) == null) {
									if ("video".equals(collageItem.type)) {
										CollageItem.VideoInfo videoInfo = collageItem.video;
										if (videoInfo != null) {
											imageData = videoInfo.preview;
										} else {
											imageData = null;
										}
									}
								}
								if (imageData != null) {
									AdImageView collageImage = new AdImageView(context);
									collageImage.setImageData(imageData);
									collageImage.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
									collageImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
									collageImage.setOnClickListener(new CollageClickListener(renderer, collageItem, j));
									// Item j always lands in cell j; a null cell drops that image.
									ViewGroup viewGroup = (FrameLayout) collageView.cells.get(j);
									if (viewGroup != null) {
										viewGroup.addView(collageImage);
									}
									// Only images without a ready bitmap are loaded
									// asynchronously, with no callback.
									if (imageData.getBitmap() == null) {
										ImageLoader.load(imageData, collageImage, null);
									}
								}
							}
							collageView.setVisibility(View.VISIBLE);
							mediaAdView.getImageView().setVisibility(View.GONE);
							// The placeholder is sized from the collage view, since the plain
							// image view is hidden.
							mediaAdView.setPlaceholderDimension(collageView.getPlaceholderWidth(), collageView.getPlaceholderHeight());
						} else {
							// Plain image mode: mediaMode 0, image shown and video controls
							// hidden; a click listener is set only when media is clickable,
							// preferring the ad's click handler.
							renderer.setMediaImage(mediaAdView, mediaContent);
							renderer.mediaMode = 0;
							mediaAdView.getImageView().setVisibility(View.VISIBLE);
							mediaAdView.getPlayButtonView().setVisibility(View.GONE);
							mediaAdView.getProgressBarView().setVisibility(View.GONE);
							if (renderer.mediaClickable) {
								if (renderer.clickHandler != null) {
									mediaAdView.setOnClickListener(renderer.clickHandler);
								} else {
									mediaAdView.setOnClickListener(new ActionClickListener(renderer, 3));
								}
							}
						}
					}
                }
            }
            // The icon is bound only when its image view is an AdImageView, because placeholder
            // sizes are set on it; other ImageView types are left untouched.
            if (icon != null) {
				ImageView imageView2 = icon.getImageView();
				if (imageView2 instanceof AdImageView) {
					AdImageView adImageView2 = (AdImageView)imageView2;
					ImageData iconImage = data.icon;
					if (iconImage == null) {
						imageView2.setImageBitmap(null);
						adImageView2.placeholderWidth = 0;
						adImageView2.placeholderHeight = 0;
					} else {
						int width = iconImage.width;
						int height = iconImage.height;
						// A non-positive width or height replaces both sizes: an icon reported as
						// 0 by 64 gets a 100 by 100 placeholder, not 0 by 64 or 100 by 64.
						if (width <= 0 || height <= 0) {
							width = 100;
							height = 100;
						}
						adImageView2.placeholderWidth = width;
						adImageView2.placeholderHeight = height;
						Bitmap iconBitmap = iconImage.getBitmap();
						if(iconBitmap != null) {
							imageView2.setImageBitmap(iconBitmap);
						} else {
							ImageLoader.load(iconImage, imageView2, new ImageLoadCallback(renderer));
						}
					}
				}

			}
			Context context5 = adViewGroup.getContext();
			// Starts a background network task with the root's context once content is bound.
			BackgroundExecutor.execute(new NetworkTask(context5,1));
			// Overlay and interaction handling attach to the root after content binding;
			// closeByUser stops both.
			overlayController.register(adViewGroup);
			AdInteractionHandler interactionHandler = renderer.interactionHandler;
			if (interactionHandler != null) {
				interactionHandler.attach(adViewGroup);
				interactionHandler.start();
			}
			ViewElementsTracker elementsTracker = renderer.elementsTracker;
			ViewGroup trackedView = info.getAdView();
			Context context;
			if (trackedView != null) {
				context = trackedView.getContext();
			} else {
				context = null;
			}
			// The visibility bitmask is computed only when the tracked root has a context.
			if (context == null) {
				AppLog.debug(null,"NativeViewElementsTracker: can't tracking show elements, context is null ");
			} else {
				// every visible element sets its own bit
				Reference elementRef = info.titleViewRef;
				// Each bit is added at most once, so the sum equals a bitwise OR: with only title,
				// call-to-action and media visible, status is 1 + 4 + 128 = 133.
				int status = ViewElementsTracker.isVisible(elementRef != null ? (View) elementRef.get() : null) ? 1 : 0;
				elementRef = info.descriptionViewRef;
				status += ViewElementsTracker.isVisible(elementRef != null ? (View) elementRef.get() : null) ? 2 : 0;
				elementRef = info.ctaViewRef;
				status += ViewElementsTracker.isVisible(elementRef != null ? (View) elementRef.get() : null) ? 4 : 0;
				elementRef = info.domainViewRef;
				status += ViewElementsTracker.isVisible(elementRef != null ? (View) elementRef.get() : null) ? 8 : 0;
				elementRef = info.ratingViewRef;
				status += ViewElementsTracker.isVisible(elementRef != null ? (View) elementRef.get() : null) ? 16 : 0;
				elementRef = info.votesViewRef;
				status += ViewElementsTracker.isVisible(elementRef != null ? (View) elementRef.get() : null) ? 32 : 0;
				status += ViewElementsTracker.isVisible(info.getIconView()) ? 64 : 0;
				status += ViewElementsTracker.isVisible(info.getMediaView()) ? 128 : 0;
				elementRef = info.ageRestrictionsViewRef;
				status += ViewElementsTracker.isVisible(elementRef != null ? (View) elementRef.get() : null) ? 256 : 0;
				elementRef = info.disclaimerViewRef;
				status += ViewElementsTracker.isVisible(elementRef != null ? (View) elementRef.get() : null) ? 512 : 0;
				elementRef = info.advertisingViewRef;
				status += ViewElementsTracker.isVisible(elementRef != null ? (View) elementRef.get() : null) ? 1024 : 0;
				elementRef = info.adChoicesViewRef;
				status += ViewElementsTracker.isVisible(elementRef != null ? (View) elementRef.get() : null) ? 2048 : 0;
				AppLog.debug(null,"NativeViewElementsTracker: visibleElementsBite is " + status);
				HashMap args = new HashMap();
				args.put("args",Integer.toString(status));
				// The bitmask is sent as a decimal string under "args" with the showElement event,
				// and only when a global AdTracker listener is set.
				TrackingEvent eventShowElementArgs = elementsTracker.trackingInfo.getEvent("showElement");
				AdTracker.Listener listener = AdTracker.listener;
				if (listener != null) {
					listener.onEvent(eventShowElementArgs, args, 1, null);
				}
			}
			MediaView trackedMediaView = info.getMediaView();
			ViewabilityTracker tracker = renderer.viewabilityTracker;
			long start = SystemClock.elapsedRealtime();
			// A second registration restarts tracking instead of stacking on the earlier run.
			if (tracker.tracking) {
				AppLog.warn("ViewabilityTrackerV2: ",  "second startTracking, restart tracking");
				tracker.stopTracking();
			}
			// With no view or media counters there is nothing to measure, so tracking is not
			// started.
			boolean areNotCounters = tracker.viewCounters.isEmpty() && tracker.mediaCounters.isEmpty();
			if (!areNotCounters) {
				// The scroll listener is added now only if the root is already attached; otherwise
				// only the attach-state listener is registered.
				if (tracker.trackScroll) {
					adViewGroup.addOnAttachStateChangeListener(tracker.attachStateListener);
					if (adViewGroup.isAttachedToWindow()) {
						adViewGroup.getViewTreeObserver().addOnScrollChangedListener(tracker.scrollChangedListener);
					}
				}
				tracker.viewRef = new WeakReference<>(adViewGroup);
				// Counters restart from zero so time from an earlier registration is not carried
				// over.
				for (ViewabilityCounter counter1 : (List<ViewabilityCounter>) tracker.viewCounters) {
					counter1.state = 0;
					counter1.visibleSince = 0L;
					counter1.visibleDuration = 0L;
				}
				// Media counters are reset and tracked only when a media view exists.
				if (trackedMediaView != null && !tracker.mediaCounters.isEmpty()) {
					tracker.mediaViewRef = new WeakReference(trackedMediaView);
					for (ViewabilityCounter counter2 : (List<ViewabilityCounter>) tracker.mediaCounters) {
						counter2.state = 0;
						counter2.visibleSince = 0L;
						counter2.visibleDuration = 0L;
					}
				}
				tracker.startTime = start;
				tracker.tracking = true;
				// Tracking stays on only when the immediate visibility check returns 1; any other
				// result stops it straight away.
				if (tracker.checkVisibility(start) == 1) {
					tracker.onVisible(start);
				} else {
					tracker.stopTracking();
				}
			}
		}
	}

	/**
	 * Records a closedByUser event, stops overlay, interaction and viewability tracking,
	 * deactivates the renderer and sets disabledByUser, so registerView then hides the root and
	 * returns early.
	 */
	public final void closeByUser() {
		NativeAdRenderer renderer = this.renderer;
		AiChatViewModel adData = renderer.adData;
		AdTrackingInfo adInfo = adData.trackingInfo;
		AdTracker.track(adInfo, "closedByUser", 999, null);
		AdOverlayController overlayController = renderer.overlayController;
		overlayController.unregister();
		overlayController.listener = null;
		AdInteractionHandler interactionHandler = renderer.interactionHandler;
		if (interactionHandler != null) {
			interactionHandler.stop();
		}
		ViewabilityTracker viewabilityTracker = renderer.viewabilityTracker;
		viewabilityTracker.stopTracking();
		renderer.setActive(false);
		renderer.disabledByUser = true;
		AdViewInfo info = renderer.viewInfo;
		ViewGroup container = null;
		if(info != null) {
			container = info.getAdView();
		}
		// The container is hidden rather than removed; with no registered view nothing is hidden.
		if(container != null) container.setVisibility(View.INVISIBLE);
	}

	/**
	 * Sends one show event per newly seen item index, and nothing while shown is false. Indexes
	 * outside the item list are skipped: with three items and data {0, 5, 0}, item 0 is tracked
	 * once, 5 is ignored and the repeated 0 is already in shownAds.
	 */
	final public void trackImpressions(int[] data, Context context) {
		if(shown) {
			String lang = SdkUtils.getLanguage(context);
			ArrayList items = adData.getItems();
			for(int i=0, count=data.length; i < count; ++i) {
				int index = data[i];
				AdItem adItem;
				if(index >= 0 && index < items.size()) {
					adItem = (AdItem)items.get(index);
				} else {
					adItem = null;
				}
				if(adItem != null) {
					if(!shownAds.contains(adItem)) {
						AdTrackingInfo adInfo = adItem.trackingInfo;
						// The device language is attached to each item's tracking info when one is
						// available.
						if(lang != null) {
							AdTracker.setLanguage(adInfo,lang);
						}
						AdTracker.track(adInfo,"show",1,null);
						shownAds.add(adItem);
					}
				}
			}
		}
	}

	/**
	 * Tracking runs before the host callback; a click id selects URL-click tracking, otherwise a
	 * plain click is tracked for the item index, and null ad data skips tracking.
	 */
	final public void handleClick(AiChatViewModel adData,String clickId, int itemIndex, View clickedView, Context context) {
		AdOptions adView = this.adView;
		TrackingHelper trackingHelper = this.trackingHelper;
		if(adData != null) {
			if(clickId != null) {
				trackingHelper.trackUrlClick(adData, clickId, itemIndex, null, context);
			} else {
				trackingHelper.trackClick(adData,itemIndex,null, context);
			}
		}
		boolean thrownByCallback = false;
		AdOptions.ClickCallback clickCallback = adView.clickCallback;
		if(clickCallback != null) {
			try {
				clickCallback.onClick(clickedView, adView);
			} catch (AbstractMethodError th) {
				// fall back to the single-argument callback when the two-argument one is not implemented
				if (th.getStackTrace().length == new Exception().getStackTrace().length) {
					thrownByCallback = true;
				}
				if (thrownByCallback) {
					clickCallback.onClick(adView);
				}
			}
		}
	}
}
