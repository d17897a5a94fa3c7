/*
 * Turns an ad server response into a LinkResult and reports failures through callback.onError
 * rather than by throwing. parseVastXml branches on the trimmed text: input starting with "<VAST"
 * or "<?xml" is walked with an XmlPullParser that feeds a VastParser collecting linears,
 * creatives, trackers and wrapper tags, and the first linear becomes a VideoAd with at most one
 * HTML or iframe companion. Any other input goes through parseJsonFromHtml and is read as JSON,
 * whose placement section yields native ads, child AdTags for "additionalData" banners, or a
 * mediation result. Wrapper and additionalData tags are only appended to the source tag's adTags
 * list, each one level deeper, and neither is created once depth reaches 5. The mraidScript field
 * is the one piece of state kept between calls: the JSON path stores it and every NativeAdBuilder
 * call here, including the one in parseJsonAd, receives it.
 */
package ads.nativead.view;

import android.text.TextUtils;
import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import bridge.ErrorLog;
import logging.AppLog;
import measurement.OmDataMerger;
import media.MediaFile;
import parsing.AdditionalDataParser;
import resolver.ResolverCallback;

/**
 * Passes itself to MediationParser as its Listener, so mediation callbacks come back to this
 * instance.
 */
public final class AdResponseParser extends AdParser implements MediationParser.Listener {
    
    /**
     * Written by the JSON branch of parseVastXml from the response's "mraid.js" key and handed to
     * each NativeAdBuilder.build call; until a JSON response has been parsed it is null, so
     * parseJsonAd on a fresh instance builds with a null script.
     */
    public String mraidScript;
    
    /**
     * Builds a single native ad from an already decoded JSON object, using whatever mraidScript an
     * earlier parseVastXml call on this instance left behind.
     */
    @Override
    public final LinkResult parseJsonAd(JSONObject json,
                                        AdTag adTag,
                                        LinkRequest request,
                                        ResolverCallback callback) {
        
        // A fresh context per call, built from the request's environment, so nothing carries over
        // between separate parses apart from mraidScript.
        ParseContext context = new ParseContext(
            request.environment);
        
        NativeAd ad = new NativeAdBuilder(request, adTag)
            .build(json, mraidScript, callback, context);
        
        // A null from the builder is reported as NO_AD and the method returns null instead of an
        // empty AdResult, so callers must handle a null LinkResult.
        if (ad == null) {
            callback.onError(AdErrorCode.NO_AD);
            return null;
        }
        
        // On success the result always holds exactly one ad.
        AdResult result = new AdResult();
        result.ads.add(ad);
        return result;
    }
    
    /**
     * Parses either a VAST document or a JSON payload wrapped by parseJsonFromHtml, adding what it
     * finds to linkResult, which may be null and is then created on demand; when nothing is found
     * the passed linkResult comes back unchanged, possibly null.
     */
    @Override
    public final LinkResult parseVastXml(String xml,
                                         AdTag adTag,
                                         LinkResult linkResult,
                                         LinkRequest request,
                                         WebViewLoader.Callback webLoaderCallback,
                                         WebViewLoader webViewLoader,
                                         ArrayList omReplacements,
                                         ResolverCallback callback) {
        
        // The cast assumes callers pass an AdResult or null; any other LinkResult type would throw
        // ClassCastException here.
        AdResult result = (AdResult) linkResult;
        // Leading whitespace is ignored only for the format check; the parser below is fed the
        // original untrimmed string. For example, "  <VAST version=..." counts as VAST, while a
        // body starting with "{" goes to the JSON branch.
        String trimmed = xml.trim();
        if (trimmed.startsWith("<VAST") || trimmed.startsWith("<?xml")) {
            // The VastParser holds all per-document accumulators (ads, creatives, errorUrls,
            // stats, progressStats, omData, cta fields, wrapperTag), so one is created per call
            // and read after the walk ends.
            VastParser vastParser = new VastParser(
                request,
                adTag
            );
            // Captured before parsing so the post-parse check reads the same list even when the
            // labelled block is left early.
            ArrayList ads = vastParser.ads;
            XmlPullParser parser = Xml.newPullParser();
            
            // Parsing is skipped entirely when the input cannot be set up
            parsing:
            {
                // Namespace processing is off, so getName returns the raw tag text and the string
                // comparisons below match unprefixed names only.
                try {
                    parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                    parser.setInput(new StringReader(xml));
                } catch (Throwable e) {
                    // A setup failure ends the labelled block without walking the document; ads
                    // stays as the VastParser left it, so the usual outcome is the EMPTY_VAST
                    // error below.
                    ErrorLog.report(e, new StringBuilder("VastParser: Unable to parse VAST - "), null);
                    break parsing;
                }
                
                // Inherit error urls and creatives from the source tag
                AdTag sourceTag = vastParser.adTag;
                ArrayList sourceErrorUrls = sourceTag.errorUrls != null ?
                    new ArrayList<>(sourceTag.errorUrls) :
                    null;
                ArrayList errorUrls = vastParser.errorUrls;
                if (sourceErrorUrls != null) {
                    errorUrls.addAll(sourceErrorUrls);
                }
                ArrayList sourceCreatives = sourceTag.creatives;
                ArrayList creatives = vastParser.creatives;
                if (sourceCreatives != null) {
                    creatives.addAll(sourceCreatives);
                }
                
                // Outer scan looks for a VAST start tag, compared case-insensitively; it ends at
                // END_DOCUMENT or when the VastParser helpers return Integer.MIN_VALUE.
                for (int event = VastParser.eventType(parser);
                     event != XmlPullParser.END_DOCUMENT && event != Integer.MIN_VALUE;
                     event = VastParser.next(parser)) {
                    if (event != XmlPullParser.START_TAG || !"VAST".equalsIgnoreCase(parser.getName())) {
                        continue;
                    }
                    // Each nextTag loop in this nest walks the direct children of the current
                    // element and ends at its closing tag; "Ad", "Wrapper" and "InLine" are
                    // matched case-sensitively, unlike "VAST".
                    while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                        if (VastParser.eventType(parser) != XmlPullParser.START_TAG || !"Ad".equals(parser.getName())) {
                            continue;
                        }
                        while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                            if (VastParser.eventType(parser) != XmlPullParser.START_TAG) {
                                continue;
                            }
                            String name = parser.getName();
                            // These lists and the source tag's trackers are re-read for every
                            // child of Ad; they are the same shared objects that the Wrapper and
                            // InLine branches read or fill.
                            ArrayList progressStats = vastParser.progressStats;
                            ArrayList stats = vastParser.stats;
                            TrackerSet tagTrackers = sourceTag.trackers;
                            
                            if ("Wrapper".equals(name)) {
                                vastParser.isWrapper = true;
                                AppLog.log(null, "VastParser: VAST file contains wrapped ad information");
                                // Depth counts how many wrapper or additionalData hops led to the
                                // source tag; a wrapper is followed only below 5, so a source at
                                // depth 4 still produces a wrapper tag at depth 5, while a source
                                // at depth 5 has the whole Wrapper element skipped.
                                int depth = sourceTag.depth;
                                if (depth < 5) {
                                    String adTagUri = null;
                                    // Wrapper children are handled like InLine children, plus
                                    // VASTAdTagURI, whose text becomes the next tag's address; any
                                    // other child is skipped so the parser stays aligned on
                                    // element boundaries.
                                    while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                                        if (VastParser.eventType(parser) != XmlPullParser.START_TAG) {
                                            continue;
                                        }
                                        String childName = parser.getName();
                                        if ("Impression".equals(childName)) {
                                            vastParser.parseImpression(parser);
                                        } else if ("Creatives".equals(childName)) {
                                            vastParser.parseCreatives(parser);
                                        } else if ("Extensions".equals(childName)) {
                                            vastParser.parseExtensions(parser);
                                        } else if ("VASTAdTagURI".equals(childName)) {
                                            adTagUri = VastParser.readText(parser);
                                        } else if ("AdVerifications".equals(childName)) {
                                            vastParser.parseAdVerifications(parser);
                                        } else {
                                            VastParser.skip(parser);
                                        }
                                    }
                                    // Without a VASTAdTagURI the collected impressions, creatives
                                    // and extensions stay in the VastParser but no wrapper tag is
                                    // created.
                                    if (adTagUri != null) {
                                        String ctaText = sourceTag.ctaText;
                                        String ctaTitle = sourceTag.ctaTitle;
                                        CtaStyle ctaStyle = sourceTag.ctaStyle;
                                        // The new tag receives the shared errorUrls and creatives
                                        // lists themselves, not copies, so it carries everything
                                        // gathered so far down the chain.
                                        AdTag wrapperTag = new AdTag(adTagUri, null);
                                        vastParser.wrapperTag = wrapperTag;
                                        depth++;
                                        wrapperTag.depth = depth;
                                        wrapperTag.errorUrls = errorUrls;
                                        wrapperTag.omData = vastParser.omData;
                                        // For each cta field the source tag's non-empty value wins
                                        // and this document's value is only a fallback; for
                                        // example a source ctaText of "Install" stays even if the
                                        // wrapper VAST defines its own.
                                        if (TextUtils.isEmpty(ctaText)) {
                                            ctaText = vastParser.ctaText;
                                        }
                                        wrapperTag.ctaText = ctaText;
                                        if (TextUtils.isEmpty(ctaTitle)) {
                                            ctaTitle = vastParser.ctaTitle;
                                        }
                                        wrapperTag.ctaTitle = ctaTitle;
                                        if (ctaStyle == null) {
                                            ctaStyle = vastParser.ctaStyle;
                                        }
                                        wrapperTag.ctaStyle = ctaStyle;
                                        wrapperTag.creatives = creatives;
                                        // Player behaviour flags are copied verbatim from the
                                        // source tag; the wrapper's own XML has no say over them
                                        // here.
                                        wrapperTag.allowClose = sourceTag.allowClose;
                                        wrapperTag.hasPause = sourceTag.hasPause;
                                        wrapperTag.allowSeek = sourceTag.allowSeek;
                                        wrapperTag.allowSkip = sourceTag.allowSkip;
                                        wrapperTag.allowTrackChange = sourceTag.allowTrackChange;
                                        wrapperTag.directLink = sourceTag.directLink;
                                        wrapperTag.openInBrowser = sourceTag.openInBrowser;
                                        wrapperTag.allowCloseDelay = sourceTag.allowCloseDelay;
                                        wrapperTag.allowReplay = sourceTag.allowReplay;
                                        wrapperTag.adChoices = sourceTag.adChoices;
                                        wrapperTag.advertisingLabel = sourceTag.advertisingLabel;
                                        // The wrapper's trackers get this document's stats and
                                        // progress stats, then the source tag's trackers merged
                                        // with -1.0f as the second argument, unlike the InLine
                                        // path, which passes the linear's duration.
                                        TrackerSet wrapperTrackers = wrapperTag.trackers;
                                        wrapperTrackers.addAll(stats);
                                        wrapperTrackers.progressStats.addAll(progressStats);
                                        wrapperTrackers.merge(tagTrackers, -1.0f);
                                        // Only recorded on the source tag; nothing here requests
                                        // the wrapped URI.
                                        sourceTag.adTags.add(vastParser.wrapperTag);
                                    } else {
                                        AppLog.log(null, "VastParser: Got VAST wrapper, but no vastAdTagUri");
                                    }
                                } else {
                                    AppLog.log(null, "VastParser: Got VAST wrapper, but max redirects limit exceeded");
                                    VastParser.skip(parser);
                                }
                                
                            } else if ("InLine".equals(name)) {
                                vastParser.isWrapper = false;
                                AppLog.log(null, "VastParser: VAST file contains inline ad information.");
                                // Same child dispatch as a wrapper, minus VASTAdTagURI; after this
                                // loop, the linears are expected to be in the VastParser's ads
                                // list.
                                while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                                    if (VastParser.eventType(parser) != XmlPullParser.START_TAG) {
                                        continue;
                                    }
                                    String childName = parser.getName();
                                    if ("Impression".equals(childName)) {
                                        vastParser.parseImpression(parser);
                                    } else if ("Creatives".equals(childName)) {
                                        vastParser.parseCreatives(parser);
                                    } else if ("Extensions".equals(childName)) {
                                        vastParser.parseExtensions(parser);
                                    } else if ("AdVerifications".equals(childName)) {
                                        vastParser.parseAdVerifications(parser);
                                    } else {
                                        VastParser.skip(parser);
                                    }
                                }
                                // Every linear gathered so far receives the tag-level trackers,
                                // cta text, progress stats, stats, all creatives and omData; error
                                // urls and the source tag's click trackers are added only once.
                                for (int index = 0; index < ads.size(); index++) {
                                    VastLinear linear = (VastLinear) ads.get(index);
                                    TrackerSet linearTrackers = linear.trackers;
                                    // The linear's duration is passed to merge, so tag trackers
                                    // attach in terms of this linear's length.
                                    linearTrackers.merge(tagTrackers, linear.duration);
                                    // The source tag's ctaText wins when non-empty; otherwise this
                                    // document's value is used, which may itself be null.
                                    String ctaText = sourceTag.ctaText;
                                    if (TextUtils.isEmpty(ctaText)) {
                                        ctaText = vastParser.ctaText;
                                    }
                                    linear.ctaText = ctaText;
                                    TextUtils.isEmpty(null);
                                    TextUtils.isEmpty(sourceTag.ctaTitle);
                                    // Each collected progress stat is re-added for this linear
                                    // through addProgressStat, with its offset and url, instead of
                                    // sharing the ProgressStat objects.
                                    for (int i = 0, count = progressStats.size(); i < count; i++) {
                                        ProgressStat stat = (ProgressStat) progressStats.get(i);
                                        vastParser.addProgressStat(stat.offset, stat.url, linear);
                                    }
                                    linearTrackers.addAll(stats);
                                    // Creatives are added by reference, so later changes to a
                                    // Creative's trackers are seen by every linear that lists it.
                                    for (int i = 0, count = creatives.size(); i < count; i++) {
                                        linear.creatives.add((Creative) creatives.get(i));
                                    }
                                    // Error urls and the tag's click trackers go only to the first linear
                                    if (index == 0) {
                                        linearTrackers.addAll(errorUrls);
                                        // Because the creatives are shared objects, adding the
                                        // source tag's "click", "ctaClick" and "closedByUser"
                                        // stats only for index 0 still applies them once to each
                                        // creative, rather than once per linear.
                                        for (int i = 0, count = creatives.size(); i < count; i++) {
                                            TrackerSet creativeTrackers = ((Creative) creatives.get(i)).trackers;
                                            creativeTrackers.addAll(tagTrackers.getStats("click"));
                                            creativeTrackers.addAll(tagTrackers.getStats("ctaClick"));
                                            creativeTrackers.addAll(tagTrackers.getStats("closedByUser"));
                                        }
                                    }
                                    linear.omData = vastParser.omData;
                                }
                                
                            } else {
                                // Children of Ad other than Wrapper and InLine are skipped whole.
                                VastParser.skip(parser);
                            }
                        }
                    }
                }
            }
            
            // Only the first linear becomes a VideoAd; any further linears stay reachable only
            // through the VastParser.
            if (!ads.isEmpty()) {
                if (result == null) {
                    result = new AdResult();
                }
                VastLinear linear = (VastLinear) ads.get(0);
                VideoAd videoAd = new VideoAd(AdRenderer.DEFAULT);
                // pickTitle and resolveMediaUrl on the linear choose the title and the media
                // address shown by the player.
                videoAd.title = linear.pickTitle();
                videoAd.vastAd = linear;
                videoAd.style = adTag.style;
                
                videoAd.mediaId = linear.mediaId;
                videoAd.mediaUrl = linear.resolveMediaUrl();
                videoAd.adChoices = adTag.adChoices;
                // A negative clickArea on the ad tag means none is set, so no ClickArea is
                // attached.
                if (adTag.clickArea >= 0) {
                    videoAd.clickArea = new ClickArea(adTag.clickArea);
                }
                // Tag-level Boolean settings override the linear's values only when non-null, so a
                // null on the tag keeps whatever the VAST document produced.
                if (adTag.allowClose != null) {
                    linear.allowClose = adTag.allowClose;
                }
                if (adTag.hasPause != null) {
                    linear.hasPause = adTag.hasPause;
                }
                if (adTag.allowReplay != null) {
                    linear.allowReplay = adTag.allowReplay;
                }
                if (adTag.automute != null) {
                    linear.automute = adTag.automute;
                }
                if (adTag.directLink != null) {
                    videoAd.directLink = adTag.directLink;
                }
                if (adTag.openInBrowser != null) {
                    videoAd.openInBrowser = adTag.openInBrowser;
                }
                // A negative allowCloseDelay on the tag means unset; for example -1.0 keeps the
                // linear's own delay, while 3.0 replaces it.
                if (adTag.allowCloseDelay >= 0.0f) {
                    linear.allowCloseDelay = adTag.allowCloseDelay;
                }
                
                TrackerSet trackers = linear.trackers;
                TrackerSet vTrackers = videoAd.trackers;
                
                // The VideoAd gets copies of the linear's click and webview lifecycle tracker
                // urls; the linear's other trackers stay on the linear, which the VideoAd still
                // references through vastAd.
                vTrackers.addAll(trackers.groupFor("click").urls);
                vTrackers.addAll(trackers.groupFor("ctaClick").urls);
                vTrackers.addAll(trackers.groupFor("urlResolved").urls);
                vTrackers.addAll(trackers.groupFor("webviewShown").urls);
                vTrackers.addAll(trackers.groupFor("webviewClosed").urls);
                vTrackers.addAll(trackers.groupFor("pageLoaded").urls);
                vTrackers.addAll(trackers.groupFor("pageLoadFailed").urls);
                
                // The ad is added before its companion is chosen; the companion is attached to the
                // same VideoAd object afterwards.
                result.ads.add(videoAd);
                
                // The linear's omData is used only when the VideoAd has none of its own.
                if (videoAd.omData == null)
                    videoAd.omData = linear.omData;
                
                NativeAd companionAd = null;
                
                // Iterates over a copy of the linear's creatives list.
                ArrayList<Creative> creativeList = new ArrayList<>(linear.creatives);
                
                // The first creative that yields a companion wins
                for (Creative creative : creativeList) {
                    String html = creative.htmlResource;
                    String iframe = creative.iframeSource;
                    TrackerSet creativeTrackers = creative.trackers;
                    AdRenderer renderer = creative.renderer;
                    
                    if (html != null) {
                        HtmlAd htmlAd = new HtmlAd(renderer);
                        companionAd = htmlAd;
                        htmlAd.weight = creative.weight;
                        htmlAd.htmlSource = creative.htmlResource;
                        // Creative trackers are merged with 0.0f as the second argument, for both
                        // HTML and iframe companions.
                        htmlAd.trackers.merge(creativeTrackers, 0.0f);
                        htmlAd.slotId = creative.slotId;
                        
                    } else if (iframe != null) {
                        IframeAd iframeAd = new IframeAd(renderer);
                        companionAd = iframeAd;
                        iframeAd.weight = creative.weight;
                        String source = creative.iframeSource;
                        if (source != null) {
                            // The iframe source is wrapped as a MediaFile with the creative's
                            // width and height, so the companion carries its size with the
                            // address.
                            MediaFile file = MediaFile.create(creative.width, creative.height, source);
                            iframeAd.mediaFiles.add(file);
                            iframeAd.trackers.merge(creativeTrackers, 0.0f);
                            iframeAd.slotId = creative.slotId;
                        }
                    }
                    
                    if (companionAd != null) {
                        videoAd.companionAd = companionAd;
                        break;
                    }
                }
                
            } else {
                // Reached both when the document has no usable linear and when the parser could
                // not be set up; result is returned unchanged.
                callback.onError(AdErrorCode.EMPTY_VAST);
            }
            
        } else {
            // Non-VAST input: parseJsonFromHtml, from the parent class, extracts JSON from the
            // body using the web view loader and OM replacements; a null return means no usable
            // JSON.
            ParseContext context = new ParseContext(
                request.environment);
            
            JSONObject json = parseJsonFromHtml(xml, webLoaderCallback, webViewLoader, omReplacements, callback, context);
            if (json != null) {
                if (result == null) {
                    result = new AdResult();
                }
                
                // optString returns an empty string when "mraid.js" is missing, so after any JSON
                // response the field is non-null and replaces the previous script.
                mraidScript = json.optString("mraid.js");
                
                JSONObject searchAd = null;
                String placement = request.placement;
                // Fullscreen and rewarded placements share a lookup: the "fullscreen" section is
                // tried first and "rewarded" only when it is absent, whichever of the two was
                // requested; other placements use a section named exactly after the placement.
                if ("fullscreen".equals(placement) || "rewarded".equals(placement)) {
                    searchAd = json.optJSONObject("fullscreen");
                    if (searchAd == null) {
                        searchAd = json.optJSONObject("rewarded");
                    }
                } else {
                    searchAd = json.optJSONObject(placement);
                }
                
                // Top-level "settings" take priority; the section's own "settings" are read only
                // when the top-level object is missing.
                JSONObject adValues = json.optJSONObject("settings");
                
                if (adValues == null) {
                    adValues = searchAd != null ? searchAd.optJSONObject("settings") : null;
                }
                
                // The style is changed only when "style" is present; 1, 2 and 3 are kept and any
                // other value, such as 7 or a non-numeric string read as 0, becomes 0.
                if (adValues != null && adValues.has("style")) {
                    int style = adValues.optInt("style", 0);
                    
                    if (style == 1 || style == 2 || style == 3)
                        adTag.style = style;
                    else
                        adTag.style = 0;
                }
                
                if (searchAd != null) {
                    JSONArray bannersArray = searchAd.optJSONArray("banners");
                    // A section with a missing or empty "banners" array reports NO_AD and adds
                    // nothing to result.
                    if (bannersArray == null || bannersArray.length() <= 0) {
                        callback.onError(AdErrorCode.NO_AD);
                        
                    } else {
                        // Banners are handled independently, so an error reported for one banner
                        // does not stop the others; entries that are not JSON objects are skipped.
                        for (int j = 0; j < bannersArray.length(); j++) {
                            JSONObject bannerJson = bannersArray.optJSONObject(j);
                            if (bannerJson == null) continue;
                            
                            // Only the exact type "additionalData" creates a child tag; any other
                            // type, or none, is built as a native ad.
                            String verType = bannerJson.optString("type", "");
                            if ("additionalData".equals(verType)) {
                                
                                AdditionalDataParser parser = new AdditionalDataParser(
                                    adTag);
                                
                                ErrorReporter reporter = ErrorReporter.instance;
                                
                                AdTag adData = null;
                                
                                // Same depth limit as VAST wrappers: a parent at depth 5 or more
                                // reports REDIRECT_LIMIT and creates no child.
                                if (adTag.depth >= 5) {
                                    callback.onError(AdErrorCode.REDIRECT_LIMIT);
                                    
                                    reporter.report(3007, "rc limit");
                                    
                                    AppLog.log(null, "AdditionalDataParser: Got additional data, but max redirects limit exceeded");
                                
                                } else {
                                    // optString returns an empty string when "url" is missing,
                                    // which the isEmpty check treats like a blank url.
                                    String adTagUri = bannerJson.optString("url");
                                    if (!TextUtils.isEmpty(adTagUri)) {
                                        
                                        String message = reporter.format("url = " + adTagUri);
                                        reporter.logger.log(0, 3, 3010, message, null);
                                    
                                        adData = new AdTag(
                                            adTagUri,
                                            null
                                        );
                                    
                                        // The child is one level deeper than its parent, so chains
                                        // of additionalData responses reach the depth check above
                                        // after five hops.
                                        adData.depth = adTag.depth + 1;
                                        // The banner's "id" is used when present, otherwise the
                                        // parent tag's id.
                                        adData.id = bannerJson.optInt("id", adTag.id);
                                        // doAfter, doOnEmptyResponseFromId and isMidrollPoint fall
                                        // back to the new AdTag's own defaults when the banner
                                        // omits them; the parent is not consulted for these three.
                                        adData.doAfter = bannerJson.optBoolean(
                                            "doAfter",
                                            adData.doAfter
                                        );
                                        adData.doOnEmptyResponseFromId = bannerJson.optInt(
                                            "doOnEmptyResponseFromId",
                                            adData.doOnEmptyResponseFromId
                                        );
                                        adData.isMidrollPoint = bannerJson.optBoolean(
                                            "isMidrollPoint",
                                            adData.isMidrollPoint
                                        );
                                        // A parent delay of 0 or more wins; a negative parent
                                        // value means unset and the banner's "allowCloseDelay" is
                                        // used, defaulting to the new tag's value.
                                        adData.allowCloseDelay = adTag.allowCloseDelay >= 0.0f ?
                                            adTag.allowCloseDelay :
                                            (float) bannerJson.optDouble(
                                                "allowCloseDelay",
                                                adData.allowCloseDelay
                                            );
                                        
                                        // Every Boolean flag below follows one rule: a non-null
                                        // parent value wins, then the banner's key if present,
                                        // else null. For example, parent allowClose null and
                                        // banner "allowClose": false gives false; with the key
                                        // absent it stays null.
                                        adData.allowClose = adTag.allowClose != null ?
                                            adTag.allowClose :
                                            bannerJson.has("allowClose") ?
                                                bannerJson.optBoolean("allowClose") :
                                                null;
                                        adData.hasPause = adTag.hasPause != null ?
                                            adTag.hasPause :
                                            bannerJson.has("hasPause") ?
                                                bannerJson.optBoolean("hasPause") :
                                                null;
                                        adData.allowSeek = adTag.allowSeek != null ?
                                            adTag.allowSeek :
                                            bannerJson.has("allowSeek") ?
                                                bannerJson.optBoolean("allowSeek") :
                                                null;
                                        adData.allowSkip = adTag.allowSkip != null ?
                                            adTag.allowSkip :
                                            bannerJson.has("allowSkip") ?
                                                bannerJson.optBoolean("allowSkip") :
                                                null;
                                        adData.allowTrackChange = adTag.allowTrackChange != null ?
                                            adTag.allowTrackChange :
                                            bannerJson.has("allowTrackChange") ?
                                                bannerJson.optBoolean("allowTrackChange") :
                                                null;
                                        adData.openInBrowser = adTag.openInBrowser != null ?
                                            adTag.openInBrowser :
                                            bannerJson.has("openInBrowser") ?
                                                bannerJson.optBoolean("openInBrowser") :
                                                null;
                                        adData.directLink = adTag.directLink != null ?
                                            adTag.directLink :
                                            bannerJson.has("directLink") ?
                                                bannerJson.optBoolean("directLink") :
                                                null;
                                        adData.allowReplay = adTag.allowReplay != null ?
                                            adTag.allowReplay :
                                            bannerJson.has("allowReplay") ?
                                                bannerJson.optBoolean("allowReplay") :
                                                null;
                                        adData.allowBackButton = adTag.allowBackButton != null ?
                                            adTag.allowBackButton :
                                            bannerJson.has("allowBackButton") ?
                                                bannerJson.optBoolean("allowBackButton") :
                                                null;
                                        adData.automute = adTag.automute != null ?
                                            adTag.automute :
                                            bannerJson.has("automute") ?
                                                bannerJson.optBoolean("automute") :
                                                null;
                                        adData.autoplay = adTag.autoplay != null ?
                                            adTag.autoplay :
                                            bannerJson.has("autoplay") ?
                                                bannerJson.optBoolean("autoplay") :
                                                null;
                                        
                                        // Style and clickArea use 0 or more on the parent as set;
                                        // otherwise the banner value is read, defaulting to the
                                        // new tag's own value.
                                        adData.style = adTag.style >= 0 ?
                                            adTag.style :
                                            bannerJson.optInt("style", adData.style);
                                        
                                        adData.clickArea = adTag.clickArea >= 0 ?
                                            adTag.clickArea :
                                            bannerJson.optInt("clickArea", adData.clickArea);
                                        
                                        adData.logErrors = adTag.logErrors != null ?
                                            adTag.logErrors :
                                            bannerJson.has("logErrors") ?
                                                bannerJson.optBoolean("logErrors") :
                                                null;
                                        
                                        // A parent point of 0 or more is kept as is; otherwise a
                                        // banner "point" is read, and a negative value such as -3
                                        // is reported and stored as -1.0, while a missing key
                                        // leaves the parent's negative value in place.
                                        float point = adTag.point;
                                        if (point < 0 && bannerJson.has("point")) {
                                            point = (float) bannerJson.optDouble("point");
                                            if (point < 0) {
                                                reporter.report(3007, "point=-1.0");
                                                point = -1.0f;
                                            }
                                        }
                                        adData.point = point;
                                        
                                        // pointPercent follows the same rule with the banner key
                                        // "pointP", but must lie within 0 to 100; for example 150
                                        // reports "pointP=150.0" and is stored as -1.0.
                                        float pointPercent = adTag.pointPercent;
                                        if (pointPercent < 0 && bannerJson.has("pointP")) {
                                            pointPercent = (float) bannerJson.optDouble("pointP");
                                            if (pointPercent < 0 || pointPercent > 100) {
                                                reporter.report(3007, "pointP=" + pointPercent);
                                                pointPercent = -1.0f;
                                            }
                                        }
                                        adData.pointPercent = pointPercent;
                                        
                                        // Init error urls
                                        ArrayList errorUrls = adTag.errorUrls != null ?
                                            new ArrayList<>(adTag.errorUrls) :
                                            null;
                                        
                                        // The parent's error urls are copied, so appending to the
                                        // child's list never changes the parent's list; they are
                                        // assigned when the child has none, or appended to the
                                        // list it already has.
                                        if (adData.errorUrls == null) {
                                            adData.errorUrls = errorUrls;
                                        } else if (errorUrls != null) {
                                            adData.errorUrls.addAll(errorUrls);
                                        }
                                        
                                        // Init omData
                                        OmData omData = adTag.omData;
                                        // When the banner has an "omdata" object it is merged with
                                        // the parent's omData through OmDataMerger; otherwise the
                                        // child reuses the parent's omData reference.
                                        JSONObject omDataJson = bannerJson.optJSONObject("omdata");
                                        if (omDataJson != null) {
                                            omData = OmDataMerger.merge(omData, omDataJson);
                                        }
                                        adData.omData = omData;
                                        
                                        // Service statistics are parsed one entry at a time with
                                        // -1.0f as the second argument; non-object entries and
                                        // entries that parse to null are dropped.
                                        JSONArray statsJson = bannerJson.optJSONArray("serviceStatistics");
                                        if (statsJson != null) {
                                            for (int p = 0; p < statsJson.length(); p++) {
                                                JSONObject statJson = statsJson.optJSONObject(p);
                                                if (statJson == null) continue;
                                            
                                                ServiceStat stat = parser.parseStat(statJson, -1.0f, ErrorReporter.instance);
                                                if (stat != null) {
                                                    adData.serviceStats.add(stat);
                                                }
                                            }
                                        }
                                        
                                        String.valueOf(adData.id);
                                        
                                        // Tracker urls from the banner JSON are parsed straight
                                        // into the child tag's tracker set.
                                        parser.parseTrackers(
                                            adData.trackers,
                                            bannerJson,
                                            -1.0f
                                        );
    
                                        // The parent's adChoices wins; otherwise the banner's
                                        // "adChoices" object is parsed, and without one the child
                                        // gets null.
                                        adData.adChoices = adTag.adChoices != null ?
                                            adTag.adChoices :
                                            bannerJson.optJSONObject("adChoices") != null ?
                                                AdChoicesParser
                                                    .parse(
                                                        bannerJson.optJSONObject("adChoices"),
                                                        reporter) :
                                                null;
                                        
                                        adData.advertisingLabel = adTag.advertisingLabel != null ?
                                            adTag.advertisingLabel :
                                            bannerJson.has("advertisingLabel") ?
                                                bannerJson.optString("advertisingLabel") :
                                                null;
                                    
                                    } else {
                                        // A blank or missing url reports MISSING_TAG_URI, and no
                                        // child tag is created.
                                        callback.onError(AdErrorCode.MISSING_TAG_URI);
                                        reporter.event("url").fail(3007);
                                    }
                                }
                                
                                // Only a fully built child is recorded on the parent; nothing here
                                // requests its url.
                                if (adData != null) {
                                    adTag.adTags.add(adData);
                                }
                            } else {
                                // A null from the builder simply leaves this banner out; no error
                                // is reported for it here.
                                NativeAd nativeAd = new NativeAdBuilder(request, adTag)
                                    .build(bannerJson, mraidScript, callback, context);
                                
                                if (nativeAd != null) {
                                    result.ads.add(nativeAd);
                                }
                            }
                        }
                    }
                    
                } else {
                    // Without a placement section, mediation is parsed only when the request
                    // enables it and the response has a "mediation" object; the parser gets this
                    // instance as its listener.
                    if (request.mediationEnabled) {
                        JSONObject mediation = json.optJSONObject("mediation");
                        if (mediation != null) {
                            MediationParser parser = new MediationParser(
                                this, adTag, request);
                            
                            MediationResult mediationResult = parser.parse(mediation,
                                callback);
                            if (mediationResult != null) {
                                result.mediation = mediationResult;
                            }
                        }
                    }
                    // NO_AD_AVAILABLE is reported whenever no placement section was found,
                    // including after a mediation result has been stored.
                    callback.onError(AdErrorCode.NO_AD_AVAILABLE);
                }
            } else {
                // Reached when parseJsonFromHtml returned null; result is returned unchanged.
                callback.onError(AdErrorCode.INVALID_JSON);
            }
        }
        
        return result;
    }
}
