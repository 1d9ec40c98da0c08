/*
 * Declares shared string constants that name events and their attributes, grouped by screen or
 * feature. The values follow the field names written in lower snake case, so several classes can
 * use one key without retyping the text. Because they are static final String constants, the
 * compiler inlines each value into every class that reads it. A changed value therefore takes
 * effect in a caller only after that caller is recompiled.
 */
package com.kk.dict.constants;

/**
 * The class has no state and no methods; it serves only as a namespace for these constants, so
 * nothing here needs an instance.
 */
public class EventKeys {

	/**
	 * 辞典下载请求
	 */
	public static final String downloadPackageRequestKey = "download_package_request_key";
	/**
	 * This key shares the download_package stem with the request key above, and the plain
	 * downloadPackageRequest constant for that stem is declared further down with the
	 * download-button group.
	 */
	public static final String downloadPackageMessage = "download_package_message";
	/**
	 * It uses the same issource ending as requestPackageIssource further down, but the two stay
	 * distinct keys because their stems differ.
	 */
	public static final String downloadPackageIssource = "download_package_issource";

	/**
	 * These two keys form a lifecycle pair with no screen prefix, unlike the per-screen keys such
	 * as splash_resume or main_resume that put a screen name before _resume.
	 */
	public static final String activityResume = "activity_resume";
	public static final String activityPause = "activity_pause";
	public static final String searchHwrRecogTime = "search_hwr_recog_time";
	/**
	 * This is a separate key whose value extends search_hwr_recog_time with _length, so the two
	 * are different strings and not a key and a sub-field.
	 */
	public static final String searchHwrRecogTimeLength = "search_hwr_recog_time_length";
	// 友盟推送统计
	public static final String umengPushNotificationTime = "umeng_push_notification_time";
	/**
	 * The Umeng and Xiaomi notification keys use the same _time and _open endings, so the two
	 * sources differ only in their prefix.
	 */
	public static final String umengPushNotificationOpen = "umeng_push_notification_open";
	// 小米推送统计
	public static final String xiaomiPushNotificationTime = "xiaomi_push_notification_time";
	public static final String xiaomiPushNotificationOpen = "xiaomi_push_notification_open";
	
	/**
	 * 友盟推送自定义事件-到达终端事件
	 */
	public static final String umengPushCustomArrive = "umeng_push_custom_arrive";
	/**
	 * With the arrive key above, the Umeng custom set runs arrive, time, open and cancel, and the
	 * Xiaomi pass-through set below repeats the first three of those endings.
	 */
	public static final String umengPushCustomTime = "umeng_push_custom_time";	
	public static final String umengPushCustomOpen = "umeng_push_custom_open";
	public static final String umengPushCustomCancel = "umeng_push_custom_cancel";
	// 错误上报
	public static final String errorReportProvider = "error_report_provider";
	/**
	 * Both values extend error_report_provider, and the _setting variant extends the _key one
	 * further, yet each is a distinct key in its own right.
	 */
	public static final String errorReportProviderKey = "error_report_provider_key";
	public static final String errorReportProviderKeySetting = "error_report_provider_key_setting";
	// 小米push透传消息
	public static final String xiaomiPushPassThroughArrive = "xiaomi_push_pass_through_arrive";
	/**
	 * These keys sit under the xiaomi_push_pass_through prefix, apart from the
	 * xiaomi_push_notification pair above.
	 */
	public static final String xiaomiPushPassThroughTime = "xiaomi_push_pass_through_time";
	public static final String xiaomiPushPassThroughOpen = "xiaomi_push_pass_through_open";
	public static final String xiaomiPushPassThroughCannel = "xiaomi_push_pass_through_cannel";
	// 小米push时间统计
	public static final String pushTimeKey = "push_time_key";


	/********************** Splash界面 **********************/
	/**
	 * 当splash界面onResume被调用多少次
	 */
	public static final String splashResume = "splash_resume";
	
	/**
	 * The trailing digit here, as in package_signature3, error_report3 and database_corruption3,
	 * is part of the value, so a key with another digit or none is a different string.
	 */
	public static final String splashUpdateDatabase2 = "splash_update_database2";
	
	public static final String splashKeyResult = "splash_key_result";
	
	public static final String packageSignature3 = "package_signature3";
	
	/**
	 * 统计PackageInfo
	 */
	public static final String packageInfo = "package_info";
	
	/**
	 * 统计渠道
	 */
	public static final String packageChannel = "package_channel";
	/**
	 * In base-and-_key pairs such as this one, network_type and machine_cpu, the _key constant
	 * appends _key to its partner's value, and request_package below follows the same pattern.
	 */
	public static final String packageChannelKey = "package_channel_key";
	
	/**
	 * Network Type
	 */
	public static final String networkType = "network_type";
	public static final String networkTypeKey = "network_type_key";
	
	/**
	 * Machine cpu
	 */
	public static final String machineCpu = "machine_cpu";
	/**
	 * As with network_type above, the value appends _key to machine_cpu.
	 */
	public static final String machineCpuKey = "machine_cpu_key";
	
	/**
	 * 错误日志上报
	 */
	public static final String errorReport3 = "error_report3";
	/**
	 * The _key partner drops the trailing digit of error_report3, so here the pair cannot be
	 * formed by simply appending _key to the base value.
	 */
	public static final String errorReportKey = "error_report_key";
	public static final String errorReportOther = "error_report_other";
	/**
	 * Each errorReportOther value adds one more segment to error_report_other, and the eight
	 * variants from typeface to push are separate keys alongside the plain errorReportOther.
	 */
	public static final String errorReportOtherTypeface = "error_report_other_typeface";
	public static final String errorReportOtherUser = "error_report_other_user";
	public static final String errorReportOtherUtils = "error_report_other_utils";
	public static final String errorReportOtherView = "error_report_other_view";
	public static final String errorReportOtherHwr = "error_report_other_hwr";
	public static final String errorReportOtherService = "error_report_other_service";
	public static final String errorReportOtherLogin = "error_report_other_login";
	public static final String errorReportOtherPush = "error_report_other_push";
	
	/**
	 * database error analysis
	 */
	public static final String databaseCorruption3 = "database_corruption3";
	/**
	 * This follows the same digit-dropping pattern as error_report3 and error_report_key: the base
	 * carries 3 and the _key partner does not.
	 */
	public static final String databaseCorruptionKey = "database_corruption_key";

	/**
	 * 升级包请求
	 */
	public static final String requestPackage = "request_package";
	/**
	 * The request_package group mirrors the download_package group near the top, with matching
	 * _key, _message and _issource endings.
	 */
	public static final String requestPackageKey = "request_package_key";
	public static final String requestPackageMessage = "request_package_message";
	public static final String requestPackageIssource = "request_package_issource";

	/**
	 * 下载按钮被点击
	 */
	public static final String downloadPackageRequest = "download_package_request";

	/**
	 * 安装包&辞典下载完成，升级完成
	 */
	public static final String splashValueSucc = "splash_value_succ";
	
	/**
	 * 没有检测到sdcard
	 */
	public static final String splashValueWithoutSdcard = "splash_value_without_sdcard";
	
	/**
	 * sdcard已满，无法释放空间，升级失败
	 */
	public static final String splashValueSdcardFull = "splash_value_sdcard_full";

	/**
	 * 升级包更新错误
	 */
	public static final String splashValueUpdateDeleteError = "splash_value_update_delete_error";

	/**
	 * 升级异常
	 */
	public static final String splashValueUpdateException = "splash_value_update_exception";
	
	/**
	 * CRC校验失败
	 */
	public static final String splashValueUpdateCrcError = "splash_value_update_crc_error";

	/**
	 * onResume 被调用次数
	 */
	public static final String mainResume = "main_resume";

	/**
	 * "开始搜索"按钮被点击
	 */
	public static final String mainSearchClick = "main_search_click";

	/**
	 * "皮肤中心"按钮被点击
	 */
	public static final String mainSkinClick = "main_skin_click";

	/**
	 * "拼音方案"按钮被点击
	 */
	public static final String mainPinyinClick = "main_pinyin_click";

	/**
	 * "部首目录"按钮被点击
	 */
	public static final String mainBushouClick = "main_bushou_click";

	/**
	 * "乐园"按钮被点击
	 */
	public static final String mainLeyuanClick = "main_leyuan_click";

	/**
	 * "设置"按钮被点击
	 */
	public static final String mainSettingClick = "main_setting_click";

	/**
	 * "汉字字帖"按钮被点击
	 */
	public static final String mainVocabularyClick = "main_vocabulary_click";
	
	/**
	 * 写字输入被点击
	 */
	public static final String mainBihuaClick = "main_bihua_click";
	
	/**
	 * discover被点击
	 */
	public static final String mainDiscoverClick = "main_discover_click";
	
	/**
	 * mydict被点击
	 */
	public static final String mainMydictClick = "main_mydict_click";
	
	/**
	 * Like the other main entries, this one ends in _click; only mainResume in the group ends in
	 * _resume.
	 */
	public static final String mainSearchHwrClick = "main_search_hwr_click";

	public static final String mainOcrClick = "main_ocr_click";

	/********************* 皮肤制作中心界面中的事件 ********************/
	/**
	 * 有多少次访问了skin界面
	 */
	public static final String skinResume = "skin_resume";

	/**
	 * 制作按钮被点击
	 */
	public static final String skinMakeClick = "skin_make_click";

	/**
	 * 拼音音节
	 */
	public static final String pinyinSyllableResume = "pinyin_syllable_resume";

	/**
	 * 拼音列表
	 */
	public static final String pinyinResultResume = "pinyin_result_resume";
	/**
	 * The pinyin result keys share the pinyin_result prefix, and the searchresult_pinyin_result
	 * keys further down repeat its resume, lookup_more and word_click endings under a
	 * searchresult_ prefix.
	 */
	public static final String pinyinResultShengdiaoClick = "pinyin_result_shengdiao_click";
	/**
	 * The lookup_more ending recurs in the bushou_result, searchresult_pinyin_result and
	 * searchresult_hanzi_result keys, each a separate string.
	 */
	public static final String pinyinResultLookupMore = "pinyin_result_lookup_more";
	public static final String pinyinResultWordClick = "pinyin_result_word_click";

	/**
	 * 同音字"相似"功能发生点击事件
	 */
	public static final String pinyinResultSimilarClick = "pinyin_result_similar_click";
	/**
	 * The value extends pinyin_result_similar with _key, the same base-and-_key pattern used for
	 * package_channel.
	 */
	public static final String pinyinResultSimilarKey = "pinyin_result_similar_key";

	public static final String bushouBushouResume = "bushou_bushou_resume";

	public static final String bushouResultResume = "bushou_result_resume";
	/**
	 * The word_click, count_click and lookup_more endings of bushou_result reappear under
	 * searchresult_hanzi_result further down.
	 */
	public static final String bushouResultWordClick = "bushou_result_word_click";
	public static final String bushouResultCountClick = "bushou_result_count_click";
	public static final String bushouResultLookupMore = "bushou_result_lookup_more";

	/**
	 * The search_ keys are kept apart from the searchresult_ keys that follow, which have no
	 * separator between search and result.
	 */
	public static final String searchResume = "search_resume";
	/**
	 * Lookups are split into pinyin and hanzi keys, and the search_error_pinyin and
	 * search_error_char variants below are independent strings.
	 */
	public static final String searchPinyinLookup = "search_pinyin_lookup";
	public static final String searchHanziLookup = "search_hanzi_lookup";
	public static final String searchErrorPinyinLookup = "search_error_pinyin_lookup";
	public static final String searchErrorCharLookup = "search_error_char_lookup";
	public static final String searchContentClick = "search_content_click";
	/**
	 * The history and clear-history clicks are different keys, and search_clear_history_click does
	 * not start with search_history.
	 */
	public static final String searchHistoryClick = "search_history_click";
	public static final String searchClearHistoryClick = "search_clear_history_click";

	/**
	 * 拼音音节
	 */
	public static final String searchresultPinyinSyllableResume = "searchresult_pinyin_syllable_resume";

	/**
	 * 拼音结果
	 */
	public static final String searchresultPinyinResultResume = "searchresult_pinyin_result_resume";
	public static final String searchresultPinyinResultShendiaoClick = "searchresult_pinyin_result_shendiao_click";
	public static final String searchresultPinyinResultLookupMore = "searchresult_pinyin_result_lookup_more";
	public static final String searchresultPinyinResultWordClick = "searchresult_pinyin_result_word_click";

	/**
	 * 汉字结果
	 */
	public static final String searchresultHanziResultResume = "searchresult_hanzi_result_resume";
	public static final String searchresultHanziResultCountClick = "searchresult_hanzi_result_count_click";
	public static final String searchresultHanziResultLookupMore = "searchresult_hanzi_result_lookup_more";
	public static final String searchresultHanziResultWordClick = "searchresult_hanzi_result_word_click";

	/********************* 乐园界面中的事件 *********************/
	/**
	 * 有多少次访问了乐园
	 */
	public static final String leyuanResume = "leyuan_resume";

	/**
	 * Plain resume keys such as these three have no click companions anywhere in this class.
	 */
	public static final String eventResume = "event_resume";

	public static final String qqGroupResume = "qq_group_resume";

	public static final String networkPromptResume = "network_prompt_resume";

	/********************* 详解界面中的事件 *********************/
	/**
	 * 有多少次访问了详解
	 */
	public static final String detailResume = "detail_resume";

	/**
	 * 点击了汉字发音
	 */
	public static final String detailVoiceClick = "detail_voice_click";

	/**
	 * 点击了 操作演示 按钮
	 */
	public static final String detailMovieClick = "detail_movie_click";

	/**
	 * 点击了演示动画时判断是否WithoutPrompt
	 */
	public static final String detailMovieWithoutPrompt = "detail_movie_without_prompt";

	/**
	 * 播放了演示动画
	 */
	public static final String detailMoviePlay = "detail_movie_play";

	/**
	 * 点击了详解下载按钮
	 */
	public static final String detailXiangjieDownloadClick = "detail_xiangjie_download_click";

	/**
	 * 点击了古汉语下载按钮
	 */
	public static final String detailGuhanyuDownloadClick = "detail_guhanyu_download_click";

	/**
	 * 点击了详解升级按钮
	 */
	public static final String detailXiangjieUpgradeClick = "detail_xiangjie_upgrade_click";

	/**
	 * 点击了古汉语升级按钮
	 */
	public static final String detailGuhanyuUpgradeClick = "detail_guhanyu_upgrade_click";

	/**
	 * 有词组的汉字(有些汉字没有词组)
	 */
	public static final String detailZuciHasZuci = "detail_zuci_has_zuci";

	/**
	 * 无词组的汉字
	 */
	public static final String detailZuciWithoutZuci = "detail_zuci_without_zuci";

	/**
	 * 悬浮在词组界面的 下载词组 按钮被点击
	 */
	public static final String detailZuciDownloadClick = "detail_zuci_download_click";

	/**
	 * 悬浮在词组界面的 升级词组 按钮被点击
	 */
	public static final String detailZuciUpgradeClick = "detail_zuci_upgrade_click";

	/**
	 * 词组字体被点击
	 */
	public static final String detailZuciClick = "detail_zuci_click";

	/** 正文 成语 */
	public static final String detailChengyuClick = "detail_chengyu_click";

	/**
	 * 点击 收藏 按钮
	 */
	public static final String detailFavoritesClick = "detail_favorites_click";

	/**
	 * menu被点击
	 */
	public static final String detailMenuClick = "detail_menu_click";

	/**
	 * 搜索按钮被点击
	 */
	public static final String detailSearchClick = "detail_search_click";

	/**
	 * 历史按钮被点击
	 */
	public static final String detailHistoryClick = "detail_history_click";

	/**
	 * 全屏 缩略图按钮 发生点击
	 */
	public static final String detailWordSizeClick = "detail_word_size_click";

	/**
	 * The vocabulary and new-word screens get only a resume key here, and no click key starts with
	 * either prefix; mainVocabularyClick sits under main_.
	 */
	public static final String vocabularyResume = "vocabulary_resume";

	public static final String newWordResume = "new_word_resume";

	/**
	 * 词组
	 */
	public static final String cizuDetailResume = "cizu_detail_resume";

	/**
	 * menu被点击
	 */
	public static final String cizuMenuClick = "cizu_menu_click";

	/**
	 * 搜索按钮被点击
	 */
	public static final String cizuSearchClick = "cizu_search_click";

	/**
	 * 历史按钮被点击
	 */
	public static final String cizuHistoryClick = "cizu_history_click";

	/**
	 * 全屏 缩略图按钮 发生点击
	 */
	public static final String cizuWordsizeClick = "cizu_wordsize_click";

	/*********************** 设置中的事件 ***********************/
	public static final String settingResume = "setting_resume";

	/**
	 * 常用字被点击
	 */
	public static final String settingWordCommonAll = "setting_word_common_all";

	/**
	 * 保存历史记录点击
	 */
	public static final String settingSaveHistory = "setting_save_history";

	/**
	 * Click and result are separate keys on one stem, and this is the only setting_ stem in the
	 * class with a _result partner.
	 */
	public static final String settingShowNotificationClick = "setting_show_notification_click";
	public static final String settingShowNotificationResult = "setting_show_notification_result";

	/**
	 * This resume key belongs to the setting_push stem and is separate from setting_resume, while
	 * aboutResume below carries no setting_ prefix.
	 */
	public static final String settingPushResume = "setting_push_resume";

	/**
	 * 关闭学习信息
	 */
	public static final String settingLearnInfoCloseClick = "setting_learn_info_close_click";

	public static final String aboutResume = "about_resume";

	/*********************** 升级辞库界面中的事件 **********************/
	public static final String downloadPageResume = "download_page_resume";

	/**
	 * 升级辞典 Wifi 自动更新被点击
	 */
	public static final String downloadPageWifiAuto = "download_page_wifi_auto";

	/**
	 * 语音包 下载/升级点击
	 */
	public static final String downloadPageVoice = "download_page_voice";

	/**
	 * 操作演示动画 下载/升级点击
	 */
	public static final String downloadPageMovie = "download_page_movie";

	/**
	 * 详解辞典 下载/升级点击
	 */
	public static final String downloadPageXiangjie = "download_page_xiangjie";

	/**
	 * 古汉语辞典 下载/升级点击
	 */
	public static final String downloadPageGuhanyu = "download_page_guhanyu";

	/**
	 * 词组辞典 下载/升级点击
	 */
	public static final String downloadPageCiyu = "download_page_ciyu";

	/**
	 * 康熙辞典 下载/升级点击
	 */
	public static final String downloadPageKangxi = "download_page_kangxi";

	/**
	 * 词组辞典-完整版 升级/下载点击
	 */
	public static final String downloadPageCikuFull = "download_page_ciku_full";

	/**
	 * 说文解字 升级/下载点击
	 */
	public static final String downloadPageShuowen = "download_page_shuowen";

	/**
	 * Page resume keys end in _page_resume for download and trade but in plain _resume for
	 * recommend and grade_word.
	 */
	public static final String tradePageResume = "trade_page_resume";

	public static final String recommendResume = "recommend_resume";

	public static final String gradeWordResume = "grade_word_resume";
	/**
	 * grade_result_header_click uses a grade_result stem, while the resume key above it uses
	 * grade_word.
	 */
	public static final String gradeResultHeaderClick = "grade_result_header_click";

	/******************* 收藏中的事件 ******************/
	public static final String favoriteResume = "favorite_resume";

	/******************* 考级中的事件 ******************/
	public static final String examGradedResume = "exam_graded_resume";
	/**
	 * Both exam keys share exam_graded, and the list variant puts _list before _resume.
	 */
	public static final String examGradedListResume = "exam_graded_list_resume";

	/**
	 * bihua_bihua and bihua_result mirror the bushou_bushou and bushou_result resume pair above.
	 */
	public static final String bihuaBihuaResume = "bihua_bihua_resume";
	public static final String bihuaResultResume = "bihua_result_resume";
	
	public static final String gameResume = "game_resume";
	
	public static final String bishunResume = "bishun_resume";
	
	/**
	 * These three resume keys have different stems, ciyu_online_detail, ciyu_online_result and
	 * cizu_result, and cizu_result is not the same key as cizu_detail_resume earlier.
	 */
	public static final String ciyuOnlineDetailResume = "ciyu_online_detail_resume";
	public static final String ciyuOnlineResultResume = "ciyu_online_result_resume";
	public static final String cizuResultResume = "cizu_result_resume";

	public static final String updateDialogResume = "update_dialog_resume";
	/**
	 * Confirm pairs with update_dialog_resume on the same stem.
	 */
	public static final String updateDialogConfirm = "update_dialog_confirm";

	// 图片识字
	public static final String ocrResume = "ocr_resume";

	/*************** 发现界面 *****************/
	// 点击弹窗广告
	public static final String discoverAdsClick = "discover_ads_click";
	// 点击学习中心按钮
	public static final String discoverLearningClick = "discover_learning_click";
	// 点击推荐Tab
	public static final String discoverLearningClickRecommend = "discover_learning_click_recommend";
	// 点击考试就业Tab
	public static final String discoverLearningClickExam = "discover_learning_click_exam";
	// 点击古诗文素材Tab
	public static final String discoverLearningClickClassical = "discover_learning_click_classical";
	// 点击作文素材Tab
	public static final String discoverLearningClickComposition = "discover_learning_click_composition";
	// 点击听写报Tab
	public static final String discoverLearningClickDictation = "discover_learning_click_dictation";
	// 点击通用推荐Tab
	public static final String discoverLearningClickGeneral = "discover_learning_click_general";
	// 成语辨析列表
	public static final String discoverLearningChengyuBianxi = "discover_learning_chengyu_bianxi";

	// 字谜18
	public static final String discoverMagic18Click = "discover_magic18_click";
	// 地鼠冲冲冲
	public static final String discoverHitmoleClick = "discover_hitmole_click";
	// 汉字打连线
	public static final String discoverLinkingaClick = "discover_linkinga_click";
	// 帮汉字找朋友
	public static final String discoverLinkingkClick = "discover_linkingk_click";
	// 漫游字典城
	public static final String discoverMoredictClick = "discover_moredict_click";
	// 时事热点
	// 详情
	public static final String discoverNewsDetails = "discover_news_details";
	// 点击更多
	public static final String discoverNewsMore = "discover_news_more";
	// 分享
	public static final String discoverNewsShare = "discover_news_share";
	// 诗词学习
	public static final String discoverPoemClick = "discover_poem_click";

	/*************** 我的词典界面 *****************/
	// 点击收藏的诗词
	public static final String mydictFavoritesClick = "mydict_favorites_click";
	// 点击我收藏的文字
	public static final String mydictFavoriteswordsClick = "mydict_favoriteswords_click";
	// 点击分享好友
	public static final String mydictShareClick = "mydict_share_click";
	// 点击登录按钮
	public static final String mydictSigninClick = "mydict_signin_click";

	/*************** 首页widget事件 *****************/
	public static final String widgetSearchClick = "widget_search_click";

	// 系统程序同步
	public static final String systemAsyncPerformSync = "system_async_perform_sync";
	
	/**
	 * The true_activity and system_setting stems appear nowhere else in this class.
	 */
	public static final String trueActivityResume = "true_activity_resume";
	public static final String systemSettingResume = "system_setting_resume";
	
	/*************** 分享事件 ***************/
	// QQ
	public static final String shareQq = "share_qq";
	/**
	 * Every share target below gets four keys, the base value plus _success, _faild and _cancel,
	 * and the five targets differ only in the segment after share_.
	 */
	public static final String shareQqSuccess = "share_qq_success";
	public static final String shareQqFaild = "share_qq_faild";
	public static final String shareQqCancel = "share_qq_cancel";
	// QQ空间
	public static final String shareQqzone = "share_qqzone";
	public static final String shareQqzoneSuccess = "share_qqzone_success";
	public static final String shareQqzoneFaild = "share_qqzone_faild";
	public static final String shareQqzoneCancel = "share_qqzone_cancel";
	// 微信朋友圈
	public static final String shareWxzone = "share_wxzone";
	public static final String shareWxzoneSuccess = "share_wxzone_success";
	public static final String shareWxzoneFaild = "share_wxzone_faild";
	public static final String shareWxzoneCancel = "share_wxzone_cancel";
	// 微信
	public static final String shareWxfriend = "share_wxfriend";
	public static final String shareWxfriendSuccess = "share_wxfriend_success";
	public static final String shareWxfriendFaild = "share_wxfriend_faild";
	public static final String shareWxfriendCancel = "share_wxfriend_cancel";
	// 微博
	public static final String shareSinaweibo = "share_sinaweibo";
	public static final String shareSinaweiboSuccess = "share_sinaweibo_success";
	public static final String shareSinaweiboFaild = "share_sinaweibo_faild";
	/**
	 * This closes the share set: each share value is share_ plus the target plus a suffix, for
	 * example share_sinaweibo plus _cancel.
	 */
	public static final String shareSinaweiboCancel = "share_sinaweibo_cancel";

	/*************** 广告 ************/
	public static final String adsSplash = "ads_splash";
	/**
	 * Each ad placement, whether splash, main or detail, has a base key with _result and _error
	 * partners.
	 */
	public static final String adsSplashResult = "ads_splash_result";
	/**
	 * This is the error key for the splash placement, sharing the ads_splash prefix with the
	 * result key above.
	 */
	public static final String adsSplashError = "ads_splash_error";

	public static final String adsMain = "ads_main";
	public static final String adsMainResult = "ads_main_result";
	/**
	 * This ends the main placement's trio, and the detail trio below uses the same endings.
	 */
	public static final String adsMainError = "ads_main_error";

	public static final String adsDetail = "ads_detail";
	public static final String adsDetailResult = "ads_detail_result";
	/**
	 * This closes the detail trio, giving three placements of three keys each, nine ad keys in
	 * all.
	 */
	public static final String adsDetailError = "ads_detail_error";
}
