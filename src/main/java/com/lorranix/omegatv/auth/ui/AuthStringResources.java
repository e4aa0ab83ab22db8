/*
 * Gathers Android string resource ids into public int constants, so that code reading this class
 * reaches them through one set of names. The fields above the stringRes block copy their ids from
 * the app's ua.timomega.tv.R.string table, while each stringRes field carries a bare int literal.
 * No text is resolved here; a caller passes an id to Android's resource lookup, which returns the
 * string for the current locale and configuration.
 */
package com.lorranix.omegatv.auth.ui;

import ua.timomega.tv.R;

/** String resource identifiers of the auth UI module. */
public final class AuthStringResources {

  /** The texts the auth screens read by name. */
  public static final int b2c_privacy_policy = R.string.b2c_privacy_policy;

  /**
   * Each field from here down to watchPromo takes its value from the R.string entry on its right
   * rather than from a fixed number, so removing that resource entry makes this class fail to
   * compile.
   */
  public static final int channels = R.string.channels;

  /**
   * Field names do not always match resource names. For example, errorNetwork reads
   * R.string.error_network, so a search by resource name must use the right-hand side, while
   * pay_with_promotion keeps the resource's own spelling.
   */
  public static final int errorNetwork = R.string.error_network;

  public static final int errorNoConnection = R.string.error_no_connection;

  public static final int errorServer = R.string.error_server;

  /**
   * The four error ids are separate resources and nothing here falls back from one to another; the
   * caller decides which one a screen shows.
   */
  public static final int errorUnknown = R.string.error_unknown;

  public static final int exit = R.string.exit;

  public static final int noDeviceComment = R.string.no_device_comment;

  public static final int pay = R.string.pay;

  public static final int pay_with_promotion = R.string.pay_with_promotion;

  public static final int paymentInfo = R.string.payment_info;

  public static final int promotion_next_month_price = R.string.promotion_next_month_price;

  public static final int retry = R.string.retry;

  public static final int serviceSuspended = R.string.service_suspended;

  public static final int startTariffChannels = R.string.start_tariff_channels;

  public static final int startTariffDays = R.string.start_tariff_days;

  public static final int startTariffDevices = R.string.start_tariff_devices;

  /**
   * startTariffPromoPrice and promotion_next_month_price point at different resources even though
   * both names speak of a price, so each must be passed on its own.
   */
  public static final int startTariffPromoPrice = R.string.start_tariff_promo_price;

  public static final int suspendDetails = R.string.suspend_details;

  public static final int watchPromo = R.string.watch_promo;

  /** The texts of the activation flow and the device list. */
  public static final int activationMessage = R.string.activation_message;

  /**
   * These ids come from the same R.string table as the block above; splitting them into two groups
   * is a Javadoc grouping only and changes nothing at run time.
   */
  public static final int deviceLimitTitle = R.string.device_limit_title;

  public static final int devicesSubtitle = R.string.devices_subtitle;

  public static final int devicesTitle = R.string.devices_title;

  public static final int untrustedNetwork = R.string.untrusted_network;

  /**
   * From here to the end each value is an int literal with no R reference, which makes it a
   * compile-time constant. Callers compile the number into their own code, and renaming or
   * removing a resource raises no compile error here.
   */
  public static final int stringRes7f140036 = 2132017206;

  public static final int stringRes7f140039 = 2132017209;

  public static final int stringRes7f14005c = 2132017244;

  public static final int stringRes7f140072 = 2132017266;

  public static final int stringRes7f1400aa = 2132017322;

  public static final int stringRes7f1400c8 = 2132017352;

  public static final int stringRes7f1400ce = 2132017358;

  public static final int stringRes7f1400d0 = 2132017360;

  public static final int stringRes7f1400d3 = 2132017363;

  public static final int stringRes7f1400d4 = 2132017364;

  public static final int stringRes7f1400d5 = 2132017365;

  public static final int stringRes7f1400d6 = 2132017366;

  public static final int stringRes7f1400da = 2132017370;

  public static final int stringRes7f1400db = 2132017371;

  public static final int stringRes7f1400dc = 2132017372;

  public static final int stringRes7f1400dd = 2132017373;

  public static final int stringRes7f1400df = 2132017375;

  public static final int stringRes7f1400e3 = 2132017379;

  public static final int stringRes7f1400e4 = 2132017380;

  public static final int stringRes7f1400e5 = 2132017381;

  public static final int stringRes7f1400e8 = 2132017384;

  public static final int stringRes7f1400e9 = 2132017385;

  public static final int stringRes7f1400eb = 2132017387;

  public static final int stringRes7f1400ef = 2132017391;

  public static final int stringRes7f1400f8 = 2132017400;

  /**
   * The literal fields are declared in strictly ascending order of value, from 2132017206 at
   * stringRes7f140036 to 2132018008 at stringRes7f140358, and no value repeats, so a new field can
   * be placed by its value.
   */
  public static final int stringRes7f1400fa = 2132017402;

  public static final int stringRes7f1400fb = 2132017403;

  public static final int stringRes7f1400fc = 2132017404;

  public static final int stringRes7f1400fd = 2132017405;

  public static final int stringRes7f140100 = 2132017408;

  public static final int stringRes7f140101 = 2132017409;

  public static final int stringRes7f140105 = 2132017413;

  public static final int stringRes7f140106 = 2132017414;

  public static final int stringRes7f140109 = 2132017417;

  public static final int stringRes7f14010b = 2132017419;

  public static final int stringRes7f140112 = 2132017426;

  public static final int stringRes7f140115 = 2132017429;

  public static final int stringRes7f140116 = 2132017430;

  public static final int stringRes7f140117 = 2132017431;

  public static final int stringRes7f140119 = 2132017433;

  public static final int stringRes7f14011a = 2132017434;

  public static final int stringRes7f14011b = 2132017435;

  public static final int stringRes7f14011c = 2132017436;

  public static final int stringRes7f14011d = 2132017437;

  public static final int stringRes7f14011e = 2132017438;

  public static final int stringRes7f14011f = 2132017439;

  public static final int stringRes7f140120 = 2132017440;

  public static final int stringRes7f140121 = 2132017441;

  public static final int stringRes7f140122 = 2132017442;

  public static final int stringRes7f140126 = 2132017446;

  public static final int stringRes7f140127 = 2132017447;

  public static final int stringRes7f140128 = 2132017448;

  /**
   * Because these constants are plain ints, they fit any parameter that expects a string resource
   * id. The compiler cannot tell them from other ints, so two values swapped here would still
   * compile.
   */
  public static final int stringRes7f140169 = 2132017513;

  public static final int stringRes7f14016a = 2132017514;

  public static final int stringRes7f14016f = 2132017519;

  public static final int stringRes7f140196 = 2132017558;

  public static final int stringRes7f1401a7 = 2132017575;

  public static final int stringRes7f1401aa = 2132017578;

  public static final int stringRes7f1401ac = 2132017580;

  public static final int stringRes7f1401ad = 2132017581;

  public static final int stringRes7f1401b0 = 2132017584;

  public static final int stringRes7f1401e9 = 2132017641;

  public static final int stringRes7f1401ea = 2132017642;

  public static final int stringRes7f1401eb = 2132017643;

  public static final int stringRes7f1401ec = 2132017644;

  public static final int stringRes7f1401ed = 2132017645;

  public static final int stringRes7f1401f8 = 2132017656;

  public static final int stringRes7f1401f9 = 2132017657;

  public static final int stringRes7f1401fa = 2132017658;

  public static final int stringRes7f1401fb = 2132017659;

  public static final int stringRes7f1401fc = 2132017660;

  public static final int stringRes7f1401fd = 2132017661;

  public static final int stringRes7f140201 = 2132017665;

  public static final int stringRes7f140202 = 2132017666;

  public static final int stringRes7f140204 = 2132017668;

  public static final int stringRes7f140240 = 2132017728;

  public static final int stringRes7f140248 = 2132017736;

  public static final int stringRes7f14024a = 2132017738;

  public static final int stringRes7f14024f = 2132017743;

  public static final int stringRes7f14025d = 2132017757;

  public static final int stringRes7f140263 = 2132017763;

  public static final int stringRes7f140266 = 2132017766;

  /**
   * Consecutive values such as 2132017768 and 2132017769 sit side by side here. The jump from
   * 2132017757 to 2132017763 just above shows that values falling between two fields are not held
   * by this class.
   */
  public static final int stringRes7f140268 = 2132017768;

  public static final int stringRes7f140269 = 2132017769;

  public static final int stringRes7f14026c = 2132017772;

  public static final int stringRes7f14026d = 2132017773;

  public static final int stringRes7f140270 = 2132017776;

  public static final int stringRes7f140271 = 2132017777;

  public static final int stringRes7f140272 = 2132017778;

  public static final int stringRes7f14027f = 2132017791;

  public static final int stringRes7f140288 = 2132017800;

  public static final int stringRes7f140289 = 2132017801;

  public static final int stringRes7f140297 = 2132017815;

  public static final int stringRes7f140299 = 2132017817;

  public static final int stringRes7f14029b = 2132017819;

  public static final int stringRes7f1402a3 = 2132017827;

  public static final int stringRes7f1402a4 = 2132017828;

  public static final int stringRes7f1402a6 = 2132017830;

  public static final int stringRes7f1402a9 = 2132017833;

  public static final int stringRes7f1402b2 = 2132017842;

  public static final int stringRes7f1402cb = 2132017867;

  public static final int stringRes7f1402cc = 2132017868;

  public static final int stringRes7f1402ce = 2132017870;

  public static final int stringRes7f1402cf = 2132017871;

  public static final int stringRes7f1402d0 = 2132017872;

  public static final int stringRes7f1402d2 = 2132017874;

  public static final int stringRes7f1402d3 = 2132017875;

  public static final int stringRes7f1402d4 = 2132017876;

  public static final int stringRes7f1402d5 = 2132017877;

  public static final int stringRes7f1402d6 = 2132017878;

  public static final int stringRes7f1402d8 = 2132017880;

  public static final int stringRes7f1402d9 = 2132017881;

  public static final int stringRes7f1402dc = 2132017884;

  public static final int stringRes7f1402de = 2132017886;

  public static final int stringRes7f1402ed = 2132017901;

  public static final int stringRes7f1402f0 = 2132017904;

  public static final int stringRes7f1402f2 = 2132017906;

  public static final int stringRes7f1402f6 = 2132017910;

  public static final int stringRes7f1402f8 = 2132017912;

  public static final int stringRes7f1402f9 = 2132017913;

  public static final int stringRes7f1402fa = 2132017914;

  public static final int stringRes7f1402fb = 2132017915;

  public static final int stringRes7f1402fc = 2132017916;

  public static final int stringRes7f1402fd = 2132017917;

  public static final int stringRes7f1402fe = 2132017918;

  public static final int stringRes7f140304 = 2132017924;

  public static final int stringRes7f14034b = 2132017995;

  public static final int stringRes7f14034e = 2132017998;

  /**
   * 2132018008 is the largest value in the class, so a field with a larger value goes after this
   * one to keep the ascending order.
   */
  public static final int stringRes7f140358 = 2132018008;
}
