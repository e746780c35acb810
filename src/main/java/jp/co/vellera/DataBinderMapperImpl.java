/*
 * Maps Android layout resource ids to data-binding objects, in both directions. A static
 * SparseIntArray turns each R.layout id into a dense internal id from 1 to 203. getDataBinder
 * splits that internal id into blocks of 50 and hands it to one of five createBindingGroup
 * methods, which check the root view's tag string and construct the binding that belongs to it.
 * getLayoutId goes the other way, from a tag string to an R.layout id, and convertBrIdToString
 * turns a numeric bindable id into its property name. The constants, the lookup puts, the switch
 * cases and the tag literals must all stay in step when a layout is added, renamed or removed.
 */
package jp.co.vellera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.walletconnect.a11;
import com.walletconnect.a7;
import com.walletconnect.ActivityGiftPurchaseBinding;
import com.walletconnect.a9;
import com.walletconnect.aa;
import com.walletconnect.ab;
import com.walletconnect.ae2;
import com.walletconnect.af2;
import com.walletconnect.ag2;
import com.walletconnect.ah2;
import com.walletconnect.aq1;
import com.walletconnect.ar1;
import com.walletconnect.as1;
import com.walletconnect.bc;
import com.walletconnect.bd;
import com.walletconnect.bd2;
import com.walletconnect.bg6;
import com.walletconnect.c7;
import com.walletconnect.c9;
import com.walletconnect.ca;
import com.walletconnect.cb;
import com.walletconnect.ce2;
import com.walletconnect.cf2;
import com.walletconnect.cg2;
import com.walletconnect.ch2;
import com.walletconnect.cq1;
import com.walletconnect.cs1;
import com.walletconnect.ActivityInquiryBinding;
import com.walletconnect.dc;
import com.walletconnect.dd;
import com.walletconnect.ItemGiftBinding;
import com.walletconnect.e9;
import com.walletconnect.ee2;
import com.walletconnect.ef2;
import com.walletconnect.eg2;
import com.walletconnect.eg6;
import com.walletconnect.eh2;
import com.walletconnect.eh6;
import com.walletconnect.eq1;
import com.walletconnect.er1;
import com.walletconnect.es1;
import com.walletconnect.fc;
import com.walletconnect.fd;
import com.walletconnect.ItemGiftBrandBinding;
import com.walletconnect.fq3;
import com.walletconnect.g9;
import com.walletconnect.gb;
import com.walletconnect.ge2;
import com.walletconnect.gf2;
import com.walletconnect.gg2;
import com.walletconnect.gg6;
import com.walletconnect.gh2;
import com.walletconnect.gh6;
import com.walletconnect.gr1;
import com.walletconnect.gs1;
import com.walletconnect.h01;
import com.walletconnect.hc;
import com.walletconnect.hd;
import com.walletconnect.hq1;
import com.walletconnect.i9;
import com.walletconnect.ia;
import com.walletconnect.ib;
import com.walletconnect.ie2;
import com.walletconnect.if2;
import com.walletconnect.if6;
import com.walletconnect.ig2;
import com.walletconnect.ig6;
import com.walletconnect.ih6;
import com.walletconnect.ir1;
import com.walletconnect.is1;
import com.walletconnect.j01;
import com.walletconnect.j7;
import com.walletconnect.jc;
import com.walletconnect.jc2;
import com.walletconnect.jd;
import com.walletconnect.k9;
import com.walletconnect.ka;
import com.walletconnect.kb;
import com.walletconnect.kd2;
import com.walletconnect.ke2;
import com.walletconnect.kf2;
import com.walletconnect.kf6;
import com.walletconnect.kg2;
import com.walletconnect.kg6;
import com.walletconnect.kh6;
import com.walletconnect.kr1;
import com.walletconnect.l7;
import com.walletconnect.lc;
import com.walletconnect.lc2;
import com.walletconnect.m01;
import com.walletconnect.m8;
import com.walletconnect.m9;
import com.walletconnect.PointBreakdownBindingImpl;
import com.walletconnect.mb;
import com.walletconnect.md2;
import com.walletconnect.me2;
import com.walletconnect.mf2;
import com.walletconnect.mf6;
import com.walletconnect.mg2;
import com.walletconnect.mg6;
import com.walletconnect.mr1;
import com.walletconnect.n7;
import com.walletconnect.nc;
import com.walletconnect.nc2;
import com.walletconnect.o01;
import com.walletconnect.o8;
import com.walletconnect.o9;
import com.walletconnect.oa;
import com.walletconnect.ob;
import com.walletconnect.od2;
import com.walletconnect.oe2;
import com.walletconnect.of2;
import com.walletconnect.of6;
import com.walletconnect.og2;
import com.walletconnect.og6;
import com.walletconnect.oq1;
import com.walletconnect.or1;
import com.walletconnect.p7;
import com.walletconnect.VelleRaGiftPurchaseByPointBinding;
import com.walletconnect.pc2;
import com.walletconnect.q01;
import com.walletconnect.q8;
import com.walletconnect.q9;
import com.walletconnect.qa;
import com.walletconnect.qb;
import com.walletconnect.qd2;
import com.walletconnect.qe2;
import com.walletconnect.qf2;
import com.walletconnect.qf6;
import com.walletconnect.qg2;
import com.walletconnect.qg6;
import com.walletconnect.qq1;
import com.walletconnect.qr1;
import com.walletconnect.r7;
import com.walletconnect.rc;
import com.walletconnect.rc2;
import com.walletconnect.s01;
import com.walletconnect.s6;
import com.walletconnect.s8;
import com.walletconnect.ActivityGiftItemDetailBinding;
import com.walletconnect.PointSycExchangeBindingImpl;
import com.walletconnect.SocialSwitchesBindingImpl;
import com.walletconnect.sd2;
import com.walletconnect.WalletTicketItemBinding;
import com.walletconnect.sf2;
import com.walletconnect.sg2;
import com.walletconnect.sg6;
import com.walletconnect.sq1;
import com.walletconnect.FragmentSmsSendBinding;
import com.walletconnect.tc;
import com.walletconnect.tc2;
import com.walletconnect.u01;
import com.walletconnect.u6;
import com.walletconnect.u7;
import com.walletconnect.u8;
import com.walletconnect.GiftUseItemBinding;
import com.walletconnect.PointSycExchangeConfirmBinding;
import com.walletconnect.ub;
import com.walletconnect.ud2;
import com.walletconnect.ue2;
import com.walletconnect.ue6;
import com.walletconnect.uf2;
import com.walletconnect.uf6;
import com.walletconnect.ug2;
import com.walletconnect.uq1;
import com.walletconnect.ur1;
import com.walletconnect.v50;
import com.walletconnect.vc;
import com.walletconnect.vc2;
import com.walletconnect.w01;
import com.walletconnect.w6;
import com.walletconnect.w7;
import com.walletconnect.w8;
import com.walletconnect.w9;
import com.walletconnect.wa;
import com.walletconnect.wb;
import com.walletconnect.wd2;
import com.walletconnect.we2;
import com.walletconnect.we6;
import com.walletconnect.wf2;
import com.walletconnect.wg2;
import com.walletconnect.wp1;
import com.walletconnect.wq1;
import com.walletconnect.VipOfferDetailBinding;
import com.walletconnect.xc2;
import com.walletconnect.y01;
import com.walletconnect.y6;
import com.walletconnect.y7;
import com.walletconnect.y8;
import com.walletconnect.MyVipOffersDetailBindingImpl;
import com.walletconnect.ya;
import com.walletconnect.yd2;
import com.walletconnect.ye2;
import com.walletconnect.yf2;
import com.walletconnect.yg2;
import com.walletconnect.yp1;
import com.walletconnect.yq1;
import com.walletconnect.yr1;
import com.walletconnect.yx2;
import com.walletconnect.zb;
import com.walletconnect.zc;
import com.walletconnect.zc2;
import com.walletconnect.zc6;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once during class initialisation, so
 * all instances share the same lookups. Only the single-view getDataBinder overload ever
 * constructs a binding. The View[] overload only validates its input, and the remaining overrides
 * are pure table reads. Because the group methods are public and final, a caller can also reach
 * them directly, bypassing the block routing in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder reads 0 as "not a layout of this mapper" through its > 0 test, so a layout
   * numbered 0 could never be bound. The values run from 1 to 203 with no gaps, and the split into
   * blocks of 50 relies on that.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTDELETE = 1;

  private static final int LAYOUT_ACTIVITYALLIANCEPOPUP = 2;

  private static final int LAYOUT_ACTIVITYCAMPAIGNPOPUPSHANDLER = 3;

  private static final int LAYOUT_ACTIVITYCAMPAIGNROULETTE = 4;

  private static final int LAYOUT_ACTIVITYCHANGEMAILADDRESS = 5;

  private static final int LAYOUT_ACTIVITYCHANGEMAILADDRESSVALIDATE = 6;

  private static final int LAYOUT_ACTIVITYCREDITCARDADD = 7;

  private static final int LAYOUT_ACTIVITYCREDITCARDEDIT = 8;

  private static final int LAYOUT_ACTIVITYCREDITCARDLIST = 9;

  private static final int LAYOUT_ACTIVITYEXCHANGETARGETDETAIL = 10;

  private static final int LAYOUT_ACTIVITYEXCHANGETARGETLIST = 11;

  private static final int LAYOUT_ACTIVITYGIFTDETAIL = 12;

  private static final int LAYOUT_ACTIVITYGIFTGET = 13;

  private static final int LAYOUT_ACTIVITYGIFTMAIN = 14;

  private static final int LAYOUT_ACTIVITYGIFTPURCHASE = 15;

  private static final int LAYOUT_ACTIVITYINQUIRY = 16;

  private static final int LAYOUT_ACTIVITYLOGIN = 17;

  private static final int LAYOUT_ACTIVITYMAILSEND = 18;

  private static final int LAYOUT_ACTIVITYMEMBERSHOPCARDLIST = 19;

  private static final int LAYOUT_ACTIVITYMEMBERSHOPSTATUSCARDPOPUP = 20;

  private static final int LAYOUT_ACTIVITYMEMBERSHOPSTATUSDETAIL = 21;

  private static final int LAYOUT_ACTIVITYMEMBERSHOPSTATUSNOTIFICATION = 22;

  private static final int LAYOUT_ACTIVITYMEMBERSHOPSTATUSRANKS = 23;

  private static final int LAYOUT_ACTIVITYMEMBERSHOPSTATUSSHOPLIST = 24;

  private static final int LAYOUT_ACTIVITYMETAMASKCONNECTINTRODUCTION = 25;

  private static final int LAYOUT_ACTIVITYMOBILEORDERDETAIL = 26;

  private static final int LAYOUT_ACTIVITYMYFRIENDS = 27;

  private static final int LAYOUT_ACTIVITYMYFRIENDSQRCODESCANNER = 28;

  private static final int LAYOUT_ACTIVITYMYSEARCHFRIENDS = 29;

  private static final int LAYOUT_ACTIVITYMYSNSFRIENDS = 30;

  private static final int LAYOUT_ACTIVITYMYSYNCHROLIFEGIFTFORSYNCHROPAYDETAIL = 31;

  private static final int LAYOUT_ACTIVITYMYSYNCHROLIFEGIFTFORSYNCHROPAYLIST = 32;

  /**
   * Holds 33 for the layout activity_my_vellera_gift_item_detail.
   * LAYOUT_ACTIVITYSYNCHROLIFEGIFTITEMDETAIL holds 66 for activity_vellera_gift_item_detail, a
   * separate layout with its own tag and binding class. The two constants therefore cannot be
   * merged, even though their names are close.
   */
  private static final int LAYOUT_ACTIVITYMYSYNCHROLIFEGIFTITEMDETAIL = 33;

  private static final int LAYOUT_ACTIVITYMYSYNCHROLIFEGIFTUSECOMPLETE = 34;

  private static final int LAYOUT_ACTIVITYMYTICKETS = 35;

  private static final int LAYOUT_ACTIVITYMYVIPOFFERSITEMDETAIL = 36;

  private static final int LAYOUT_ACTIVITYNEWMEMBERSHOPS = 37;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTING = 38;

  private static final int LAYOUT_ACTIVITYPAYMENTHISTORY = 39;

  private static final int LAYOUT_ACTIVITYPAYMENTHISTORYDETAIL = 40;

  private static final int LAYOUT_ACTIVITYPOINTBREAKDOWN = 41;

  private static final int LAYOUT_ACTIVITYPOINTEXPIRY = 42;

  private static final int LAYOUT_ACTIVITYPOINTHISTORY = 43;

  private static final int LAYOUT_ACTIVITYPOINTSYCEXCHANGE = 44;

  private static final int LAYOUT_ACTIVITYPOINTSYCEXCHANGECONFIRM = 45;

  private static final int LAYOUT_ACTIVITYPOINTSYCEXCHANGERESULT = 46;

  private static final int LAYOUT_ACTIVITYPROFILEREGISTER = 47;

  private static final int LAYOUT_ACTIVITYQRCONFIRM = 48;

  private static final int LAYOUT_ACTIVITYQROPERATION = 49;

  /**
   * 50 is the last id of the first block, because (50 - 1) / 50 = 0 sends it to
   * createBindingGroup0. Renumbering it above 50 without moving its case would route it to
   * createBindingGroup1, which has no case for it and would return null.
   */
  private static final int LAYOUT_ACTIVITYREWARDRECEIVECOMPLETE = 50;

  /**
   * 51 opens the second block, since (51 - 1) / 50 = 1. Its case must therefore live in
   * createBindingGroup1, not in createBindingGroup0.
   */
  private static final int LAYOUT_ACTIVITYREWARDSELECTTUTORIAL = 51;

  private static final int LAYOUT_ACTIVITYROULETTE = 52;

  private static final int LAYOUT_ACTIVITYSETTINGS = 53;

  private static final int LAYOUT_ACTIVITYSMSSEND = 54;

  private static final int LAYOUT_ACTIVITYSMSVERIFICATION = 55;

  private static final int LAYOUT_ACTIVITYSNSAUTHORIZATION = 56;

  private static final int LAYOUT_ACTIVITYSPORTSTEAMDESIGNSETTINGS = 57;

  private static final int LAYOUT_ACTIVITYSPORTSTEAMMODESETTINGS = 58;

  private static final int LAYOUT_ACTIVITYSYNCHROPAY = 59;

  private static final int LAYOUT_ACTIVITYSYNCHROPAYBARCODEPAYMENT = 60;

  private static final int LAYOUT_ACTIVITYSYNCHROPAYPAYMENTCONFIRM = 61;

  private static final int LAYOUT_ACTIVITYSYNCHROPAYPAYMENTRESULT = 62;

  private static final int LAYOUT_ACTIVITYSYNCHROPAYQRCODESCANNER = 63;

  private static final int LAYOUT_ACTIVITYSYNCHROPAYSCANPAYMENT = 64;

  private static final int LAYOUT_ACTIVITYSYNCHROPAYSTARTFLOW = 65;

  /**
   * 66 gives (66 - 1) / 50 = 1 under integer division, so this layout is handled by
   * createBindingGroup1. The similarly named constant holding 33 lands in createBindingGroup0.
   */
  private static final int LAYOUT_ACTIVITYSYNCHROLIFEGIFTITEMDETAIL = 66;

  private static final int LAYOUT_ACTIVITYSYNCHROLIFEGIFTPURCHASEBYPOINT = 67;

  private static final int LAYOUT_ACTIVITYSYNCHROLIFEGIFTPURCHASECOMPLETE = 68;

  private static final int LAYOUT_ACTIVITYTERMSOFSERVICE = 69;

  private static final int LAYOUT_ACTIVITYTUTORIAL2 = 70;

  private static final int LAYOUT_ACTIVITYVIPOFFERSITEMDETAIL = 71;

  private static final int LAYOUT_ACTIVITYVIPOFFERSPURCHASEBYCREDITCARD = 72;

  private static final int LAYOUT_ACTIVITYVIPOFFERSPURCHASEBYPOINT = 73;

  private static final int LAYOUT_ACTIVITYVIPOFFERSPURCHASECOMPLETE = 74;

  private static final int LAYOUT_ACTIVITYVIPOFFERSPURCHASINGPROCEDURE = 75;

  private static final int LAYOUT_ACTIVITYWALKTHROUGH = 76;

  private static final int LAYOUT_ACTIVITYWALLETTWOFACTOR = 77;

  private static final int LAYOUT_CARDVIEWMAPITEM = 78;

  private static final int LAYOUT_DIALOGBASICAUTHENTICATION = 79;

  private static final int LAYOUT_DIALOGCOMMONPOPUP = 80;

  private static final int LAYOUT_DIALOGCOUPONGIVENPOPUP = 81;

  private static final int LAYOUT_DIALOGCOUPONPOPUP = 82;

  private static final int LAYOUT_DIALOGCREDITCARDSECURITYCODEHELP = 83;

  private static final int LAYOUT_DIALOGMULTIPLEPRIZESPOPUP = 84;

  private static final int LAYOUT_DIALOGNIKUMARASON = 85;

  private static final int LAYOUT_DIALOGROULETTERESULT = 86;

  private static final int LAYOUT_DIALOGSELECTGIFTPOPUP = 87;

  private static final int LAYOUT_DIALOGSYSTEMPOPUP = 88;

  private static final int LAYOUT_FRAGMENTCOINTRADELINK = 89;

  private static final int LAYOUT_FRAGMENTCOUPONLIST = 90;

  private static final int LAYOUT_FRAGMENTFEEDRECOMMENDLIST = 91;

  private static final int LAYOUT_FRAGMENTFEEDTOP = 92;

  private static final int LAYOUT_FRAGMENTGIFTLIST = 93;

  private static final int LAYOUT_FRAGMENTLOGIN2 = 94;

  private static final int LAYOUT_FRAGMENTMETAMASKCONNECT = 95;

  private static final int LAYOUT_FRAGMENTMOBILEORDERLIST = 96;

  private static final int LAYOUT_FRAGMENTMYFOLLOW = 97;

  private static final int LAYOUT_FRAGMENTMYFOLLOWER = 98;

  private static final int LAYOUT_FRAGMENTMYITEMLIST = 99;

  /**
   * 100 is the last id of the second block, since 99 / 50 = 1. It is the final case of
   * createBindingGroup1.
   */
  private static final int LAYOUT_FRAGMENTMYPAGE = 100;

  /**
   * 101 gives 100 / 50 = 2, so the third block, and createBindingGroup2, start here.
   */
  private static final int LAYOUT_FRAGMENTNOTICE = 101;

  private static final int LAYOUT_FRAGMENTRECOMEND = 102;

  private static final int LAYOUT_FRAGMENTREGISTER = 103;

  private static final int LAYOUT_FRAGMENTREGISTERCOMPLETE = 104;

  private static final int LAYOUT_FRAGMENTREGISTERCOMPLETEFORREWARDSELECT = 105;

  private static final int LAYOUT_FRAGMENTREGISTERINTRODUCTION = 106;

  private static final int LAYOUT_FRAGMENTSELECTFAVORITEGENRE = 107;

  private static final int LAYOUT_FRAGMENTSELECTFREQUENTAREAS = 108;

  private static final int LAYOUT_FRAGMENTSMSSEND = 109;

  private static final int LAYOUT_FRAGMENTSMSVERIFICATION = 110;

  private static final int LAYOUT_FRAGMENTSYNCHROPAYSTEPS = 111;

  private static final int LAYOUT_FRAGMENTTERMS = 112;

  private static final int LAYOUT_FRAGMENTVIPOFFERSLIST = 113;

  private static final int LAYOUT_FRAGMENTWALKTHROUGHPAGE = 114;

  /**
   * Pairs with fragment_walkthrough_page_reward_select_3. The "_3" is part of the layout name, and
   * the tag check appends its own "_0" after it, giving
   * "layout/fragment_walkthrough_page_reward_select_3_0".
   */
  private static final int LAYOUT_FRAGMENTWALKTHROUGHPAGEREWARDSELECT3 = 115;

  private static final int LAYOUT_FRAGMENTWALLET = 116;

  private static final int LAYOUT_ITEMCREDITCARDLIST = 117;

  private static final int LAYOUT_ITEMEXCHANGETARGET = 118;

  private static final int LAYOUT_ITEMFEEDBANNER = 119;

  private static final int LAYOUT_ITEMFEEDCAMPAIGNHEADER = 120;

  private static final int LAYOUT_ITEMFEEDRECOMMENDFEATURESHOP = 121;

  private static final int LAYOUT_ITEMFEEDRECOMMENDSHOP = 122;

  private static final int LAYOUT_ITEMFEEDRECOMMENDSHOPLIST = 123;

  private static final int LAYOUT_ITEMFEEDRECOMMENDSHOPLISTITEM = 124;

  private static final int LAYOUT_ITEMFEEDRECOMMENDUSERLIST = 125;

  private static final int LAYOUT_ITEMFEEDRECOMMENDUSERLISTITEM = 126;

  private static final int LAYOUT_ITEMGIFT = 127;

  private static final int LAYOUT_ITEMGIFTBRAND = 128;

  private static final int LAYOUT_ITEMMEMBERSHOPCARD = 129;

  private static final int LAYOUT_ITEMMEMBERSHOPSTATUSDETAILCOUPON = 130;

  private static final int LAYOUT_ITEMMEMBERSHOPSTATUSIMAGENOTIFICATION = 131;

  private static final int LAYOUT_ITEMMEMBERSHOPSTATUSRANKS = 132;

  private static final int LAYOUT_ITEMMEMBERSHOPSTATUSRANKSABOUTMEMBERSHOPSTATUS = 133;

  private static final int LAYOUT_ITEMMEMBERSHOPSTATUSRANKSCURRENT = 134;

  private static final int LAYOUT_ITEMMEMBERSHOPSTATUSRANKSSECTIONHEADER = 135;

  private static final int LAYOUT_ITEMMEMBERSHOPSTATUSSHOPLIST = 136;

  private static final int LAYOUT_ITEMMEMBERSHOPSTATUSSHOPLISTHEADER = 137;

  private static final int LAYOUT_ITEMMEMBERSHOPSTATUSTEXTNOTIFICATION = 138;

  private static final int LAYOUT_ITEMMOBILEORDERLIST = 139;

  private static final int LAYOUT_ITEMMYFOLLOW = 140;

  private static final int LAYOUT_ITEMMYSYNCHROLIFEGIFTITEMFORPAYMENT = 141;

  private static final int LAYOUT_ITEMMYSYNCHROLIFEGIFTITEMFORPAYMENTLISTNOTE = 142;

  private static final int LAYOUT_ITEMMYSYNCHROLIFEGIFTITEMFORPAYMENTLISTPROMOTIONCODE = 143;

  private static final int LAYOUT_ITEMMYSYNCHROLIFEGIFTITEMFORPAYMENTLISTSECTIONHEADER = 144;

  private static final int LAYOUT_ITEMMYSYNCHROLIFEGIFTITEMFORPAYMENTLISTUSENOTICKET = 145;

  private static final int LAYOUT_ITEMMYTICKET = 146;

  private static final int LAYOUT_ITEMMYVIPOFFERS = 147;

  private static final int LAYOUT_ITEMNOTIFICATIONSETTINGMENU = 148;

  private static final int LAYOUT_ITEMPAYMENTHISTORY = 149;

  /**
   * 150 gives 149 / 50 = 2, so it is the last id createBindingGroup2 handles.
   */
  private static final int LAYOUT_ITEMPOINTBREAKDOWNACTION = 150;

  /**
   * 151 gives 150 / 50 = 3, which opens the block served by createBindingGroup3.
   */
  private static final int LAYOUT_ITEMPOINTBREAKDOWNCAMPAIGNPOINT = 151;

  private static final int LAYOUT_ITEMPOINTBREAKDOWNNORMALPOINT = 152;

  private static final int LAYOUT_ITEMPOINTBREAKDOWNPOINTWAITINGFOREXCHANGE = 153;

  private static final int LAYOUT_ITEMPOINTBREAKDOWNPOINTSTHATEXPIREEARLIEST = 154;

  private static final int LAYOUT_ITEMPOINTBREAKDOWNSECTIONHEADER = 155;

  private static final int LAYOUT_ITEMPOINTBREAKDOWNTOTALPOINT = 156;

  private static final int LAYOUT_ITEMPOINTDETAILHEADER = 157;

  private static final int LAYOUT_ITEMPOINTDETAILOPENEXPIRY = 158;

  private static final int LAYOUT_ITEMPOINTDETAILPOINTHELP = 159;

  private static final int LAYOUT_ITEMPOINTDETAILREVIEWPOINT = 160;

  private static final int LAYOUT_ITEMPOINTDETAILSPECIALCAMPAIGNPOINT = 161;

  private static final int LAYOUT_ITEMPOINTDETAILTOTALPOINT = 162;

  private static final int LAYOUT_ITEMPOINTHISTORY = 163;

  private static final int LAYOUT_ITEMPOINTHISTORYHEADER = 164;

  private static final int LAYOUT_ITEMPOINTHISTORYSECTIONHEADER = 165;

  private static final int LAYOUT_ITEMSELECTGIFTPOPUPITEM = 166;

  private static final int LAYOUT_ITEMSETTINGSMENU = 167;

  private static final int LAYOUT_ITEMSPORTSTEAMDESIGNSETTINGSMENU = 168;

  private static final int LAYOUT_ITEMSYNCHROPAYCARDCAROUSELCPMCARD = 169;

  private static final int LAYOUT_ITEMSYNCHROPAYCARDCAROUSELCREDITCARD = 170;

  private static final int LAYOUT_ITEMSYNCHROPAYCARDCAROUSELCREDITCARDADD = 171;

  private static final int LAYOUT_ITEMSYNCHROPAYCARDCAROUSELLOADINGCARD = 172;

  private static final int LAYOUT_ITEMSYNCHROPAYCARDCAROUSELNOTSIGNEDIN = 173;

  private static final int LAYOUT_ITEMVIPOFFERSLIST = 174;

  private static final int LAYOUT_ITEMVIPOFFERSLISTALLIANCECAMPAIGNBANNER = 175;

  private static final int LAYOUT_ITEMVIPOFFERSLISTHEADER = 176;

  private static final int LAYOUT_ITEMVIPOFFERSLISTSECTIONHEADER = 177;

  private static final int LAYOUT_ITEMWALLETHOMEBALANCECARD = 178;

  private static final int LAYOUT_ITEMWALLETHOMEMEMBERSHOPSTATUSCARD = 179;

  private static final int LAYOUT_LISTSELECTSHOP = 180;

  private static final int LAYOUT_NAVHEADERMAIN = 181;

  private static final int LAYOUT_VIEWBANNER = 182;

  private static final int LAYOUT_VIEWCOUNTDOWN = 183;

  private static final int LAYOUT_VIEWFEED = 184;

  private static final int LAYOUT_VIEWMEMBERSHOPCARD = 185;

  private static final int LAYOUT_VIEWMEMBERSHOPFEEDPICKUP = 186;

  private static final int LAYOUT_VIEWMEMBERSHOPFEEDTOPIMAGE = 187;

  private static final int LAYOUT_VIEWMEMBERSHOPSTAMP = 188;

  private static final int LAYOUT_VIEWMETAMASKCONNECTINTRODUCTIONCRYPTOASSETS = 189;

  private static final int LAYOUT_VIEWMULTIPLEPRIZESDIALOGPRIZE = 190;

  private static final int LAYOUT_VIEWPAYMENTHISTORYBREAKDOWNITEM = 191;

  private static final int LAYOUT_VIEWREGISTERBENEFITS = 192;

  private static final int LAYOUT_VIEWREWARDSELECTTUTORIALSTEP = 193;

  private static final int LAYOUT_VIEWSERACH = 194;

  private static final int LAYOUT_VIEWSHOPDETAILBOTTOMSHEET = 195;

  private static final int LAYOUT_VIEWSHOPDETAILMEMBERTOP = 196;

  private static final int LAYOUT_VIEWSHOPDETAILSYNCHROPAYREWARDRATE = 197;

  private static final int LAYOUT_VIEWSYNCHROPAYSTEP = 198;

  private static final int LAYOUT_VIEWSYNCHROPAYTOPBUTTON = 199;

  /**
   * 200 gives 199 / 50 = 3, so it is the final case of createBindingGroup3.
   */
  private static final int LAYOUT_VIEWVIPOFFERSLISTALLIANCECAMPAIGNBANNER = 200;

  /**
   * 201 gives 200 / 50 = 4, the fifth block. It is the only block that is not full, holding 201 to
   * 203.
   */
  private static final int LAYOUT_VIEWWALLETBEGINNERCARD = 201;

  private static final int LAYOUT_VIEWWALLETBUTTONLIST = 202;

  /**
   * 203 is the largest internal id. It equals the initial capacity of INTERNAL_LAYOUT_ID_LOOKUP
   * and of InnerLayoutIdLookup.sKeys, and (203 - 1) / 50 = 4 is the highest offset getDataBinder's
   * switch covers. A new layout numbered 204 to 250 still falls in offset 4, so it needs only a
   * constant, a put, a case in createBindingGroup4 and a tag key.
   */
  private static final int LAYOUT_VIEWWEBPAGEPREVIEW = 203;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. Capacity 203 equals the
   * number of puts in the static block, so filling the table does not grow its arrays. The field
   * is public, static and mutable; the shown code writes it only in the static block and reads it
   * in both getDataBinder overloads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(203);

  static {
    // Runs once during class initialisation, before any method can read the table. Each R.layout
    // id is a distinct resource id, so each put adds a new key. A repeated key would overwrite the
    // earlier internal id and make that earlier layout unreachable. The order of puts does not
    // affect lookups, because SparseIntArray keeps its keys sorted and searches them by binary
    // search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_delete, LAYOUT_ACTIVITYACCOUNTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alliance_popup, LAYOUT_ACTIVITYALLIANCEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_campaign_popups_handler, LAYOUT_ACTIVITYCAMPAIGNPOPUPSHANDLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_campaign_roulette, LAYOUT_ACTIVITYCAMPAIGNROULETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_mail_address, LAYOUT_ACTIVITYCHANGEMAILADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_mail_address_validate, LAYOUT_ACTIVITYCHANGEMAILADDRESSVALIDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_card_add, LAYOUT_ACTIVITYCREDITCARDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_card_edit, LAYOUT_ACTIVITYCREDITCARDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_card_list, LAYOUT_ACTIVITYCREDITCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_target_detail, LAYOUT_ACTIVITYEXCHANGETARGETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_target_list, LAYOUT_ACTIVITYEXCHANGETARGETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_detail, LAYOUT_ACTIVITYGIFTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_get, LAYOUT_ACTIVITYGIFTGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_main, LAYOUT_ACTIVITYGIFTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_purchase, LAYOUT_ACTIVITYGIFTPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inquiry, LAYOUT_ACTIVITYINQUIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mail_send, LAYOUT_ACTIVITYMAILSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_shop_card_list, LAYOUT_ACTIVITYMEMBERSHOPCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_shop_status_card_popup, LAYOUT_ACTIVITYMEMBERSHOPSTATUSCARDPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_shop_status_detail, LAYOUT_ACTIVITYMEMBERSHOPSTATUSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_shop_status_notification, LAYOUT_ACTIVITYMEMBERSHOPSTATUSNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_shop_status_ranks, LAYOUT_ACTIVITYMEMBERSHOPSTATUSRANKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_shop_status_shop_list, LAYOUT_ACTIVITYMEMBERSHOPSTATUSSHOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_metamask_connect_introduction, LAYOUT_ACTIVITYMETAMASKCONNECTINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_order_detail, LAYOUT_ACTIVITYMOBILEORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_friends, LAYOUT_ACTIVITYMYFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_friends_qr_code_scanner, LAYOUT_ACTIVITYMYFRIENDSQRCODESCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_search_friends, LAYOUT_ACTIVITYMYSEARCHFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_sns_friends, LAYOUT_ACTIVITYMYSNSFRIENDS);
    // The constant's name does not spell the resource name; only its value, 31, matters. That
    // value routes through (31 - 1) / 50 = 0 to the createBindingGroup0 case that checks this same
    // layout's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_vellera_gift_for_synchro_pay_detail, LAYOUT_ACTIVITYMYSYNCHROLIFEGIFTFORSYNCHROPAYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_vellera_gift_for_synchro_pay_list, LAYOUT_ACTIVITYMYSYNCHROLIFEGIFTFORSYNCHROPAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_vellera_gift_item_detail, LAYOUT_ACTIVITYMYSYNCHROLIFEGIFTITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_vellera_gift_use_complete, LAYOUT_ACTIVITYMYSYNCHROLIFEGIFTUSECOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_tickets, LAYOUT_ACTIVITYMYTICKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_vip_offers_item_detail, LAYOUT_ACTIVITYMYVIPOFFERSITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_member_shops, LAYOUT_ACTIVITYNEWMEMBERSHOPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_setting, LAYOUT_ACTIVITYNOTIFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_history, LAYOUT_ACTIVITYPAYMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_history_detail, LAYOUT_ACTIVITYPAYMENTHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_point_breakdown, LAYOUT_ACTIVITYPOINTBREAKDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_point_expiry, LAYOUT_ACTIVITYPOINTEXPIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_point_history, LAYOUT_ACTIVITYPOINTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_point_syc_exchange, LAYOUT_ACTIVITYPOINTSYCEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_point_syc_exchange_confirm, LAYOUT_ACTIVITYPOINTSYCEXCHANGECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_point_syc_exchange_result, LAYOUT_ACTIVITYPOINTSYCEXCHANGERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_register, LAYOUT_ACTIVITYPROFILEREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_confirm, LAYOUT_ACTIVITYQRCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_operation, LAYOUT_ACTIVITYQROPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_receive_complete, LAYOUT_ACTIVITYREWARDRECEIVECOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_select_tutorial, LAYOUT_ACTIVITYREWARDSELECTTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_roulette, LAYOUT_ACTIVITYROULETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_send, LAYOUT_ACTIVITYSMSSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_verification, LAYOUT_ACTIVITYSMSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sns_authorization, LAYOUT_ACTIVITYSNSAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sports_team_design_settings, LAYOUT_ACTIVITYSPORTSTEAMDESIGNSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sports_team_mode_settings, LAYOUT_ACTIVITYSPORTSTEAMMODESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_synchro_pay, LAYOUT_ACTIVITYSYNCHROPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_synchro_pay_barcode_payment, LAYOUT_ACTIVITYSYNCHROPAYBARCODEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_synchro_pay_payment_confirm, LAYOUT_ACTIVITYSYNCHROPAYPAYMENTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_synchro_pay_payment_result, LAYOUT_ACTIVITYSYNCHROPAYPAYMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_synchro_pay_qr_code_scanner, LAYOUT_ACTIVITYSYNCHROPAYQRCODESCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_synchro_pay_scan_payment, LAYOUT_ACTIVITYSYNCHROPAYSCANPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_synchro_pay_start_flow, LAYOUT_ACTIVITYSYNCHROPAYSTARTFLOW);
    // Stores 66 for this layout. (66 - 1) / 50 = 1, so its binding is built in
    // createBindingGroup1, not next to the 33 entry in createBindingGroup0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vellera_gift_item_detail, LAYOUT_ACTIVITYSYNCHROLIFEGIFTITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vellera_gift_purchase_by_point, LAYOUT_ACTIVITYSYNCHROLIFEGIFTPURCHASEBYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vellera_gift_purchase_complete, LAYOUT_ACTIVITYSYNCHROLIFEGIFTPURCHASECOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms_of_service, LAYOUT_ACTIVITYTERMSOFSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorial2, LAYOUT_ACTIVITYTUTORIAL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_offers_item_detail, LAYOUT_ACTIVITYVIPOFFERSITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_offers_purchase_by_credit_card, LAYOUT_ACTIVITYVIPOFFERSPURCHASEBYCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_offers_purchase_by_point, LAYOUT_ACTIVITYVIPOFFERSPURCHASEBYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_offers_purchase_complete, LAYOUT_ACTIVITYVIPOFFERSPURCHASECOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_offers_purchasing_procedure, LAYOUT_ACTIVITYVIPOFFERSPURCHASINGPROCEDURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_walkthrough, LAYOUT_ACTIVITYWALKTHROUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_two_factor, LAYOUT_ACTIVITYWALLETTWOFACTOR);
    // First entry that is not an activity layout. Its internal id 78 gives (78 - 1) / 50 = 1, so
    // createBindingGroup1 handles card, dialog and early fragment layouts alongside the last
    // activities.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_view_map_item, LAYOUT_CARDVIEWMAPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_basic_authentication, LAYOUT_DIALOGBASICAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_popup, LAYOUT_DIALOGCOMMONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_coupon_given_popup, LAYOUT_DIALOGCOUPONGIVENPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_coupon_popup, LAYOUT_DIALOGCOUPONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_credit_card_security_code_help, LAYOUT_DIALOGCREDITCARDSECURITYCODEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_multiple_prizes_popup, LAYOUT_DIALOGMULTIPLEPRIZESPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nikumarason, LAYOUT_DIALOGNIKUMARASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_roulette_result, LAYOUT_DIALOGROULETTERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_gift_popup, LAYOUT_DIALOGSELECTGIFTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_system_popup, LAYOUT_DIALOGSYSTEMPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coin_trade_link, LAYOUT_FRAGMENTCOINTRADELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_list, LAYOUT_FRAGMENTCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_recommend_list, LAYOUT_FRAGMENTFEEDRECOMMENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_top, LAYOUT_FRAGMENTFEEDTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_list, LAYOUT_FRAGMENTGIFTLIST);
    // The layout name fragment_login_2 already ends in a digit, and its tag literal is
    // "layout/fragment_login_2_0". Internal id 94 maps to offset (94 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_2, LAYOUT_FRAGMENTLOGIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_metamask_connect, LAYOUT_FRAGMENTMETAMASKCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_order_list, LAYOUT_FRAGMENTMOBILEORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_follow, LAYOUT_FRAGMENTMYFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_follower, LAYOUT_FRAGMENTMYFOLLOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_item_list, LAYOUT_FRAGMENTMYITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_page, LAYOUT_FRAGMENTMYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recomend, LAYOUT_FRAGMENTRECOMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_complete, LAYOUT_FRAGMENTREGISTERCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_complete_for_reward_select, LAYOUT_FRAGMENTREGISTERCOMPLETEFORREWARDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_introduction, LAYOUT_FRAGMENTREGISTERINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_favorite_genre, LAYOUT_FRAGMENTSELECTFAVORITEGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_frequent_areas, LAYOUT_FRAGMENTSELECTFREQUENTAREAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sms_send, LAYOUT_FRAGMENTSMSSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sms_verification, LAYOUT_FRAGMENTSMSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_synchro_pay_steps, LAYOUT_FRAGMENTSYNCHROPAYSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms, LAYOUT_FRAGMENTTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_offers_list, LAYOUT_FRAGMENTVIPOFFERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_walkthrough_page, LAYOUT_FRAGMENTWALKTHROUGHPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_walkthrough_page_reward_select_3, LAYOUT_FRAGMENTWALKTHROUGHPAGEREWARDSELECT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_card_list, LAYOUT_ITEMCREDITCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exchange_target, LAYOUT_ITEMEXCHANGETARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_banner, LAYOUT_ITEMFEEDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_campaign_header, LAYOUT_ITEMFEEDCAMPAIGNHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_recommend_feature_shop, LAYOUT_ITEMFEEDRECOMMENDFEATURESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_recommend_shop, LAYOUT_ITEMFEEDRECOMMENDSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_recommend_shop_list, LAYOUT_ITEMFEEDRECOMMENDSHOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_recommend_shop_list_item, LAYOUT_ITEMFEEDRECOMMENDSHOPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_recommend_user_list, LAYOUT_ITEMFEEDRECOMMENDUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_recommend_user_list_item, LAYOUT_ITEMFEEDRECOMMENDUSERLISTITEM);
    // item_gift gets 127, and (127 - 1) / 50 = 2 sends it to createBindingGroup2. The adjacent
    // item_gift_brand gets 128 and the same group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift, LAYOUT_ITEMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_brand, LAYOUT_ITEMGIFTBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_shop_card, LAYOUT_ITEMMEMBERSHOPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_shop_status_detail_coupon, LAYOUT_ITEMMEMBERSHOPSTATUSDETAILCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_shop_status_image_notification, LAYOUT_ITEMMEMBERSHOPSTATUSIMAGENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_shop_status_ranks, LAYOUT_ITEMMEMBERSHOPSTATUSRANKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_shop_status_ranks_about_member_shop_status, LAYOUT_ITEMMEMBERSHOPSTATUSRANKSABOUTMEMBERSHOPSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_shop_status_ranks_current, LAYOUT_ITEMMEMBERSHOPSTATUSRANKSCURRENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_shop_status_ranks_section_header, LAYOUT_ITEMMEMBERSHOPSTATUSRANKSSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_shop_status_shop_list, LAYOUT_ITEMMEMBERSHOPSTATUSSHOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_shop_status_shop_list_header, LAYOUT_ITEMMEMBERSHOPSTATUSSHOPLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_shop_status_text_notification, LAYOUT_ITEMMEMBERSHOPSTATUSTEXTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mobile_order_list, LAYOUT_ITEMMOBILEORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_follow, LAYOUT_ITEMMYFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_synchro_life_gift_item_for_payment, LAYOUT_ITEMMYSYNCHROLIFEGIFTITEMFORPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_synchro_life_gift_item_for_payment_list_note, LAYOUT_ITEMMYSYNCHROLIFEGIFTITEMFORPAYMENTLISTNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_synchro_life_gift_item_for_payment_list_promotion_code, LAYOUT_ITEMMYSYNCHROLIFEGIFTITEMFORPAYMENTLISTPROMOTIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_synchro_life_gift_item_for_payment_list_section_header, LAYOUT_ITEMMYSYNCHROLIFEGIFTITEMFORPAYMENTLISTSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_synchro_life_gift_item_for_payment_list_use_no_ticket, LAYOUT_ITEMMYSYNCHROLIFEGIFTITEMFORPAYMENTLISTUSENOTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_ticket, LAYOUT_ITEMMYTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_vip_offers, LAYOUT_ITEMMYVIPOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification_setting_menu, LAYOUT_ITEMNOTIFICATIONSETTINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_history, LAYOUT_ITEMPAYMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_breakdown_action, LAYOUT_ITEMPOINTBREAKDOWNACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_breakdown_campaign_point, LAYOUT_ITEMPOINTBREAKDOWNCAMPAIGNPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_breakdown_normal_point, LAYOUT_ITEMPOINTBREAKDOWNNORMALPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_breakdown_point_waiting_for_exchange, LAYOUT_ITEMPOINTBREAKDOWNPOINTWAITINGFOREXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_breakdown_points_that_expire_earliest, LAYOUT_ITEMPOINTBREAKDOWNPOINTSTHATEXPIREEARLIEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_breakdown_section_header, LAYOUT_ITEMPOINTBREAKDOWNSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_breakdown_total_point, LAYOUT_ITEMPOINTBREAKDOWNTOTALPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_detail_header, LAYOUT_ITEMPOINTDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_detail_open_expiry, LAYOUT_ITEMPOINTDETAILOPENEXPIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_detail_point_help, LAYOUT_ITEMPOINTDETAILPOINTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_detail_review_point, LAYOUT_ITEMPOINTDETAILREVIEWPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_detail_special_campaign_point, LAYOUT_ITEMPOINTDETAILSPECIALCAMPAIGNPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_detail_total_point, LAYOUT_ITEMPOINTDETAILTOTALPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_history, LAYOUT_ITEMPOINTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_history_header, LAYOUT_ITEMPOINTHISTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_history_section_header, LAYOUT_ITEMPOINTHISTORYSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_gift_popup_item, LAYOUT_ITEMSELECTGIFTPOPUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_menu, LAYOUT_ITEMSETTINGSMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sports_team_design_settings_menu, LAYOUT_ITEMSPORTSTEAMDESIGNSETTINGSMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_synchro_pay_card_carousel_cpm_card, LAYOUT_ITEMSYNCHROPAYCARDCAROUSELCPMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_synchro_pay_card_carousel_credit_card, LAYOUT_ITEMSYNCHROPAYCARDCAROUSELCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_synchro_pay_card_carousel_credit_card_add, LAYOUT_ITEMSYNCHROPAYCARDCAROUSELCREDITCARDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_synchro_pay_card_carousel_loading_card, LAYOUT_ITEMSYNCHROPAYCARDCAROUSELLOADINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_synchro_pay_card_carousel_not_signed_in, LAYOUT_ITEMSYNCHROPAYCARDCAROUSELNOTSIGNEDIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_offers_list, LAYOUT_ITEMVIPOFFERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_offers_list_alliance_campaign_banner, LAYOUT_ITEMVIPOFFERSLISTALLIANCECAMPAIGNBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_offers_list_header, LAYOUT_ITEMVIPOFFERSLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_offers_list_section_header, LAYOUT_ITEMVIPOFFERSLISTSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wallet_home_balance_card, LAYOUT_ITEMWALLETHOMEBALANCECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wallet_home_member_shop_status_card, LAYOUT_ITEMWALLETHOMEMEMBERSHOPSTATUSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_select_shop, LAYOUT_LISTSELECTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_main, LAYOUT_NAVHEADERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_banner, LAYOUT_VIEWBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_countdown, LAYOUT_VIEWCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_feed, LAYOUT_VIEWFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_member_shop_card, LAYOUT_VIEWMEMBERSHOPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_member_shop_feed_pick_up, LAYOUT_VIEWMEMBERSHOPFEEDPICKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_member_shop_feed_top_image, LAYOUT_VIEWMEMBERSHOPFEEDTOPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_member_shop_stamp, LAYOUT_VIEWMEMBERSHOPSTAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_metamask_connect_introduction_crypto_assets, LAYOUT_VIEWMETAMASKCONNECTINTRODUCTIONCRYPTOASSETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_multiple_prizes_dialog_prize, LAYOUT_VIEWMULTIPLEPRIZESDIALOGPRIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payment_history_breakdown_item, LAYOUT_VIEWPAYMENTHISTORYBREAKDOWNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_register_benefits, LAYOUT_VIEWREGISTERBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_reward_select_tutorial_step, LAYOUT_VIEWREWARDSELECTTUTORIALSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_serach, LAYOUT_VIEWSERACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shop_detail_bottom_sheet, LAYOUT_VIEWSHOPDETAILBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shop_detail_member_top, LAYOUT_VIEWSHOPDETAILMEMBERTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shop_detail_synchro_pay_reward_rate, LAYOUT_VIEWSHOPDETAILSYNCHROPAYREWARDRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_synchro_pay_step, LAYOUT_VIEWSYNCHROPAYSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_synchro_pay_top_button, LAYOUT_VIEWSYNCHROPAYTOPBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vip_offers_list_alliance_campaign_banner, LAYOUT_VIEWVIPOFFERSLISTALLIANCECAMPAIGNBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wallet_beginner_card, LAYOUT_VIEWWALLETBEGINNERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wallet_button_list, LAYOUT_VIEWWALLETBUTTONLIST);
    // Last put, with internal id 203, which is routed to offset 4. After this block the table
    // holds exactly 203 entries, one for each constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_web_page_preview, LAYOUT_VIEWWEBPAGEPREVIEW);
  }

  /**
   * Resolves the layout id to an internal id, rejects known layouts whose root view has no tag,
   * and then delegates to the group method for the id's block of 50. It returns a new binding,
   * returns null for layouts the table does not know, or throws. It throws RuntimeException for a
   * missing tag, and the group method throws IllegalArgumentException for a tag that does not
   * match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is not a key, so any layout outside the table
    // yields 0 here rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts known to this mapper go further. Every other id skips straight to the final
    // return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so an untagged view from an unknown layout
      // produces null instead of an exception.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched to a binding. This throws
      // RuntimeException, which is distinct from the IllegalArgumentException the group methods
      // throw for a tag that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per factory method
      int offset = (localizedLayoutId - 1) / 50;
      // Worked example: internal id 127 gives (127 - 1) / 50 = 126 / 50 = 2 under integer
      // division, which calls createBindingGroup2. Id 1 gives 0 and id 203 gives 4. The table
      // holds only ids 1 to 203, so the offset stays between 0 and 4, and the switch has no
      // default branch.
      switch(offset) {
        case 0: {
          // Offset 0 covers internal ids 1 to 50.
          return createBindingGroup0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Offset 1 covers internal ids 51 to 100.
          return createBindingGroup1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Offset 2 covers internal ids 101 to 150.
          return createBindingGroup2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          // Offset 3 covers internal ids 151 to 200.
          return createBindingGroup3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          // Offset 4 covers internal ids 201 to 203. An internal id of 251 or more would give
          // offset 5, which matches no case here and falls through to null.
          return createBindingGroup4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when the offset has no
    // case in the switch.
    return null;
  }

  /**
   * Serves internal ids 1 to 50. Each case requires the view's tag to equal the exact string
   * "layout/" plus the layout name plus "_0". On a match it constructs a new binding from the
   * component and view; otherwise it throws IllegalArgumentException naming the layout and the
   * received tag. Ids outside 1 to 50 reach the final return null. A direct caller may pass a null
   * tag: equals then returns false, and the exception message ends with "Received: null".
   */
  public final ViewDataBinding createBindingGroup0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Switches on the internal id, not the R.layout id. App resource ids are large values far
    // above 50, so passing an R.layout id here matches no case and returns null.
    switch(internalId) {
      case  LAYOUT_ACTIVITYACCOUNTDELETE: {
        // equals is called on the string literal, so a tag that is not a String simply compares
        // false and leads to the exception below. A non-String tag does not cause a
        // ClassCastException. The same literal is a key in InnerLayoutIdLookup, so getLayoutId and
        // this check agree on the tag.
        if ("layout/activity_account_delete_0".equals(tag)) {
          // A fresh binding object is created on every call; nothing is cached. Two calls for the
          // same view therefore produce two distinct bindings.
          return new s6(component, view);
        }
        // The message is built by string concatenation, so the tag's toString text appears in it,
        // or "null" when the tag is null.
        throw new IllegalArgumentException("The tag for activity_account_delete is invalid. Received: " + tag);
      }
      // Internal id 2, routed here because (2 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYALLIANCEPOPUP: {
        if ("layout/activity_alliance_popup_0".equals(tag)) {
          return new u6(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_alliance_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMPAIGNPOPUPSHANDLER: {
        if ("layout/activity_campaign_popups_handler_0".equals(tag)) {
          return new w6(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_campaign_popups_handler is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMPAIGNROULETTE: {
        if ("layout/activity_campaign_roulette_0".equals(tag)) {
          return new y6(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_campaign_roulette is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEMAILADDRESS: {
        if ("layout/activity_change_mail_address_0".equals(tag)) {
          return new a7(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_mail_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEMAILADDRESSVALIDATE: {
        if ("layout/activity_change_mail_address_validate_0".equals(tag)) {
          return new c7(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_mail_address_validate is invalid. Received: " + tag);
      }
      // Internal id 7. The add, edit and list credit-card layouts (7, 8 and 9) each have their own
      // tag, so a view inflated from one cannot be bound with another's tag.
      case  LAYOUT_ACTIVITYCREDITCARDADD: {
        if ("layout/activity_credit_card_add_0".equals(tag)) {
          return new j7(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_card_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREDITCARDEDIT: {
        if ("layout/activity_credit_card_edit_0".equals(tag)) {
          return new l7(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_card_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREDITCARDLIST: {
        if ("layout/activity_credit_card_list_0".equals(tag)) {
          return new n7(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_card_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXCHANGETARGETDETAIL: {
        if ("layout/activity_exchange_target_detail_0".equals(tag)) {
          return new p7(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exchange_target_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXCHANGETARGETLIST: {
        if ("layout/activity_exchange_target_list_0".equals(tag)) {
          return new r7(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exchange_target_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFTDETAIL: {
        if ("layout/activity_gift_detail_0".equals(tag)) {
          return new u7(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFTGET: {
        if ("layout/activity_gift_get_0".equals(tag)) {
          return new w7(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_get is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFTMAIN: {
        if ("layout/activity_gift_main_0".equals(tag)) {
          return new y7(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_main is invalid. Received: " + tag);
      }
      // Internal id 15. This binding class is constructed exactly like its neighbours, with the
      // component first and the root view second.
      case  LAYOUT_ACTIVITYGIFTPURCHASE: {
        if ("layout/activity_gift_purchase_0".equals(tag)) {
          return new ActivityGiftPurchaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINQUIRY: {
        if ("layout/activity_inquiry_0".equals(tag)) {
          return new ActivityInquiryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inquiry is invalid. Received: " + tag);
      }
      // Internal id 17. activity_login is a different layout from fragment_login_2 (id 94, group
      // 1), and each checks its own tag.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new m8(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAILSEND: {
        if ("layout/activity_mail_send_0".equals(tag)) {
          return new o8(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mail_send is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERSHOPCARDLIST: {
        if ("layout/activity_member_shop_card_list_0".equals(tag)) {
          return new q8(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_shop_card_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERSHOPSTATUSCARDPOPUP: {
        if ("layout/activity_member_shop_status_card_popup_0".equals(tag)) {
          return new s8(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_shop_status_card_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERSHOPSTATUSDETAIL: {
        if ("layout/activity_member_shop_status_detail_0".equals(tag)) {
          return new u8(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_shop_status_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERSHOPSTATUSNOTIFICATION: {
        if ("layout/activity_member_shop_status_notification_0".equals(tag)) {
          return new w8(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_shop_status_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERSHOPSTATUSRANKS: {
        if ("layout/activity_member_shop_status_ranks_0".equals(tag)) {
          return new y8(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_shop_status_ranks is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERSHOPSTATUSSHOPLIST: {
        if ("layout/activity_member_shop_status_shop_list_0".equals(tag)) {
          return new a9(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_shop_status_shop_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMETAMASKCONNECTINTRODUCTION: {
        if ("layout/activity_metamask_connect_introduction_0".equals(tag)) {
          return new c9(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_metamask_connect_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOBILEORDERDETAIL: {
        if ("layout/activity_mobile_order_detail_0".equals(tag)) {
          return new e9(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mobile_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFRIENDS: {
        if ("layout/activity_my_friends_0".equals(tag)) {
          return new g9(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFRIENDSQRCODESCANNER: {
        if ("layout/activity_my_friends_qr_code_scanner_0".equals(tag)) {
          return new i9(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_friends_qr_code_scanner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYSEARCHFRIENDS: {
        if ("layout/activity_my_search_friends_0".equals(tag)) {
          return new k9(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_search_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYSNSFRIENDS: {
        if ("layout/activity_my_sns_friends_0".equals(tag)) {
          return new m9(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_sns_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYSYNCHROLIFEGIFTFORSYNCHROPAYDETAIL: {
        if ("layout/activity_my_vellera_gift_for_synchro_pay_detail_0".equals(tag)) {
          return new o9(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_vellera_gift_for_synchro_pay_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYSYNCHROLIFEGIFTFORSYNCHROPAYLIST: {
        if ("layout/activity_my_vellera_gift_for_synchro_pay_list_0".equals(tag)) {
          return new q9(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_vellera_gift_for_synchro_pay_list is invalid. Received: " + tag);
      }
      // Internal id 33. It checks the "my_" variant of the gift item detail tag, while internal id
      // 66 in createBindingGroup1 checks the tag without "my_".
      case  LAYOUT_ACTIVITYMYSYNCHROLIFEGIFTITEMDETAIL: {
        if ("layout/activity_my_vellera_gift_item_detail_0".equals(tag)) {
          return new ActivityGiftItemDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_vellera_gift_item_detail is invalid. Received: " + tag);
      }
      // Internal id 34. The binding class name and the layout name do not correspond, so this case
      // is the only link between them; renaming either side means editing it here.
      case  LAYOUT_ACTIVITYMYSYNCHROLIFEGIFTUSECOMPLETE: {
        if ("layout/activity_my_vellera_gift_use_complete_0".equals(tag)) {
          return new GiftUseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_vellera_gift_use_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYTICKETS: {
        if ("layout/activity_my_tickets_0".equals(tag)) {
          return new w9(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_tickets is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYVIPOFFERSITEMDETAIL: {
        if ("layout/activity_my_vip_offers_item_detail_0".equals(tag)) {
          return new MyVipOffersDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_vip_offers_item_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWMEMBERSHOPS: {
        if ("layout/activity_new_member_shops_0".equals(tag)) {
          return new aa(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_member_shops is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONSETTING: {
        if ("layout/activity_notification_setting_0".equals(tag)) {
          return new ca(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTHISTORY: {
        if ("layout/activity_payment_history_0".equals(tag)) {
          return new ia(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTHISTORYDETAIL: {
        if ("layout/activity_payment_history_detail_0".equals(tag)) {
          return new ka(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_history_detail is invalid. Received: " + tag);
      }
      // Internal id 41, which gives (41 - 1) / 50 = 0, so it is handled in this group.
      case  LAYOUT_ACTIVITYPOINTBREAKDOWN: {
        if ("layout/activity_point_breakdown_0".equals(tag)) {
          return new PointBreakdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point_breakdown is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOINTEXPIRY: {
        if ("layout/activity_point_expiry_0".equals(tag)) {
          return new oa(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point_expiry is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOINTHISTORY: {
        if ("layout/activity_point_history_0".equals(tag)) {
          return new qa(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point_history is invalid. Received: " + tag);
      }
      // Internal ids 44, 45 and 46 are three related layouts, each with its own tag. A view laid
      // out as the confirm screen but tagged with the exchange screen's string would fail its case
      // and throw.
      case  LAYOUT_ACTIVITYPOINTSYCEXCHANGE: {
        if ("layout/activity_point_syc_exchange_0".equals(tag)) {
          return new PointSycExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point_syc_exchange is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOINTSYCEXCHANGECONFIRM: {
        if ("layout/activity_point_syc_exchange_confirm_0".equals(tag)) {
          return new PointSycExchangeConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point_syc_exchange_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOINTSYCEXCHANGERESULT: {
        if ("layout/activity_point_syc_exchange_result_0".equals(tag)) {
          return new wa(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point_syc_exchange_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILEREGISTER: {
        if ("layout/activity_profile_register_0".equals(tag)) {
          return new ya(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCONFIRM: {
        if ("layout/activity_qr_confirm_0".equals(tag)) {
          return new ab(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQROPERATION: {
        if ("layout/activity_qr_operation_0".equals(tag)) {
          return new cb(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_operation is invalid. Received: " + tag);
      }
      // Internal id 50, the last case of this group. With it, every id from 1 to 50 has a case.
      case  LAYOUT_ACTIVITYREWARDRECEIVECOMPLETE: {
        if ("layout/activity_reward_receive_complete_0".equals(tag)) {
          return new gb(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_receive_complete is invalid. Received: " + tag);
      }
    }
    // Only reached by a direct call with an id outside 1 to 50. Through getDataBinder, offset 0
    // delivers only 1 to 50, and each of those either returns or throws above.
    return null;
  }

  /**
   * Serves internal ids 51 to 100 with the same tag rule as createBindingGroup0: an exact match
   * builds a new binding from the component and view, and a mismatch throws
   * IllegalArgumentException. Any id outside this range returns null.
   */
  public final ViewDataBinding createBindingGroup1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Internal id 51, the first id of this block, since (51 - 1) / 50 = 1.
      case  LAYOUT_ACTIVITYREWARDSELECTTUTORIAL: {
        if ("layout/activity_reward_select_tutorial_0".equals(tag)) {
          return new ib(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_select_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROULETTE: {
        if ("layout/activity_roulette_0".equals(tag)) {
          return new kb(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_roulette is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new mb(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      // Internal id 54. activity_sms_send is a different layout from fragment_sms_send (id 109,
      // group 2).
      case  LAYOUT_ACTIVITYSMSSEND: {
        if ("layout/activity_sms_send_0".equals(tag)) {
          return new ob(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_send is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMSVERIFICATION: {
        if ("layout/activity_sms_verification_0".equals(tag)) {
          return new qb(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_verification is invalid. Received: " + tag);
      }
      // Internal id 56, which gives (56 - 1) / 50 = 1.
      case  LAYOUT_ACTIVITYSNSAUTHORIZATION: {
        if ("layout/activity_sns_authorization_0".equals(tag)) {
          return new SocialSwitchesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sns_authorization is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPORTSTEAMDESIGNSETTINGS: {
        if ("layout/activity_sports_team_design_settings_0".equals(tag)) {
          return new ub(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sports_team_design_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPORTSTEAMMODESETTINGS: {
        if ("layout/activity_sports_team_mode_settings_0".equals(tag)) {
          return new wb(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sports_team_mode_settings is invalid. Received: " + tag);
      }
      // Internal id 59. The case order within a switch does not matter; only the constant's value
      // and the tag literal decide the match.
      case  LAYOUT_ACTIVITYSYNCHROPAY: {
        if ("layout/activity_synchro_pay_0".equals(tag)) {
          return new bc(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_synchro_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYNCHROPAYBARCODEPAYMENT: {
        if ("layout/activity_synchro_pay_barcode_payment_0".equals(tag)) {
          return new zb(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_synchro_pay_barcode_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYNCHROPAYPAYMENTCONFIRM: {
        if ("layout/activity_synchro_pay_payment_confirm_0".equals(tag)) {
          return new dc(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_synchro_pay_payment_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYNCHROPAYPAYMENTRESULT: {
        if ("layout/activity_synchro_pay_payment_result_0".equals(tag)) {
          return new fc(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_synchro_pay_payment_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYNCHROPAYQRCODESCANNER: {
        if ("layout/activity_synchro_pay_qr_code_scanner_0".equals(tag)) {
          return new hc(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_synchro_pay_qr_code_scanner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYNCHROPAYSCANPAYMENT: {
        if ("layout/activity_synchro_pay_scan_payment_0".equals(tag)) {
          return new jc(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_synchro_pay_scan_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYNCHROPAYSTARTFLOW: {
        if ("layout/activity_synchro_pay_start_flow_0".equals(tag)) {
          return new lc(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_synchro_pay_start_flow is invalid. Received: " + tag);
      }
      // Internal id 66. It checks the tag without the "my_" prefix, pairing with internal id 33 in
      // createBindingGroup0.
      case  LAYOUT_ACTIVITYSYNCHROLIFEGIFTITEMDETAIL: {
        if ("layout/activity_vellera_gift_item_detail_0".equals(tag)) {
          return new nc(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vellera_gift_item_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYNCHROLIFEGIFTPURCHASEBYPOINT: {
        if ("layout/activity_vellera_gift_purchase_by_point_0".equals(tag)) {
          return new VelleRaGiftPurchaseByPointBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vellera_gift_purchase_by_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYNCHROLIFEGIFTPURCHASECOMPLETE: {
        if ("layout/activity_vellera_gift_purchase_complete_0".equals(tag)) {
          return new rc(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vellera_gift_purchase_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTERMSOFSERVICE: {
        if ("layout/activity_terms_of_service_0".equals(tag)) {
          return new tc(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_terms_of_service is invalid. Received: " + tag);
      }
      // Internal id 70. The tag is "layout/activity_tutorial2_0": the layout's own digit is
      // followed by the "_0" suffix.
      case  LAYOUT_ACTIVITYTUTORIAL2: {
        if ("layout/activity_tutorial2_0".equals(tag)) {
          return new vc(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorial2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPOFFERSITEMDETAIL: {
        if ("layout/activity_vip_offers_item_detail_0".equals(tag)) {
          return new VipOfferDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_offers_item_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPOFFERSPURCHASEBYCREDITCARD: {
        if ("layout/activity_vip_offers_purchase_by_credit_card_0".equals(tag)) {
          return new zc(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_offers_purchase_by_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPOFFERSPURCHASEBYPOINT: {
        if ("layout/activity_vip_offers_purchase_by_point_0".equals(tag)) {
          return new bd(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_offers_purchase_by_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPOFFERSPURCHASECOMPLETE: {
        if ("layout/activity_vip_offers_purchase_complete_0".equals(tag)) {
          return new dd(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_offers_purchase_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPOFFERSPURCHASINGPROCEDURE: {
        if ("layout/activity_vip_offers_purchasing_procedure_0".equals(tag)) {
          return new fd(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_offers_purchasing_procedure is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALKTHROUGH: {
        if ("layout/activity_walkthrough_0".equals(tag)) {
          return new hd(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_walkthrough is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETTWOFACTOR: {
        if ("layout/activity_wallet_two_factor_0".equals(tag)) {
          return new jd(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_two_factor is invalid. Received: " + tag);
      }
      // Internal id 78, the first layout in this group whose name does not start with "activity_".
      case  LAYOUT_CARDVIEWMAPITEM: {
        if ("layout/card_view_map_item_0".equals(tag)) {
          return new v50(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_map_item is invalid. Received: " + tag);
      }
      // Internal id 79. Ids 79 to 88 are the dialog layouts, and all of them fall in this block.
      case  LAYOUT_DIALOGBASICAUTHENTICATION: {
        if ("layout/dialog_basic_authentication_0".equals(tag)) {
          return new h01(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_basic_authentication is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONPOPUP: {
        if ("layout/dialog_common_popup_0".equals(tag)) {
          return new j01(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOUPONGIVENPOPUP: {
        if ("layout/dialog_coupon_given_popup_0".equals(tag)) {
          return new m01(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_coupon_given_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOUPONPOPUP: {
        if ("layout/dialog_coupon_popup_0".equals(tag)) {
          return new o01(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_coupon_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCREDITCARDSECURITYCODEHELP: {
        if ("layout/dialog_credit_card_security_code_help_0".equals(tag)) {
          return new q01(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_credit_card_security_code_help is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMULTIPLEPRIZESPOPUP: {
        if ("layout/dialog_multiple_prizes_popup_0".equals(tag)) {
          return new s01(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_multiple_prizes_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNIKUMARASON: {
        if ("layout/dialog_nikumarason_0".equals(tag)) {
          return new u01(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_nikumarason is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGROULETTERESULT: {
        if ("layout/dialog_roulette_result_0".equals(tag)) {
          return new w01(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_roulette_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTGIFTPOPUP: {
        if ("layout/dialog_select_gift_popup_0".equals(tag)) {
          return new y01(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_gift_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSYSTEMPOPUP: {
        if ("layout/dialog_system_popup_0".equals(tag)) {
          return new a11(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_system_popup is invalid. Received: " + tag);
      }
      // Internal id 89. Ids 89 to 100 are the first fragment layouts; the rest continue in
      // createBindingGroup2.
      case  LAYOUT_FRAGMENTCOINTRADELINK: {
        if ("layout/fragment_coin_trade_link_0".equals(tag)) {
          return new wp1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coin_trade_link is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUPONLIST: {
        if ("layout/fragment_coupon_list_0".equals(tag)) {
          return new yp1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDRECOMMENDLIST: {
        if ("layout/fragment_feed_recommend_list_0".equals(tag)) {
          return new aq1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_recommend_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDTOP: {
        if ("layout/fragment_feed_top_0".equals(tag)) {
          return new cq1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_top is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIFTLIST: {
        if ("layout/fragment_gift_list_0".equals(tag)) {
          return new eq1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gift_list is invalid. Received: " + tag);
      }
      // Internal id 94, which gives (94 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTLOGIN2: {
        if ("layout/fragment_login_2_0".equals(tag)) {
          return new hq1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMETAMASKCONNECT: {
        if ("layout/fragment_metamask_connect_0".equals(tag)) {
          return new oq1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_metamask_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOBILEORDERLIST: {
        if ("layout/fragment_mobile_order_list_0".equals(tag)) {
          return new qq1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mobile_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYFOLLOW: {
        if ("layout/fragment_my_follow_0".equals(tag)) {
          return new sq1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYFOLLOWER: {
        if ("layout/fragment_my_follower_0".equals(tag)) {
          return new uq1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_follower is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYITEMLIST: {
        if ("layout/fragment_my_item_list_0".equals(tag)) {
          return new wq1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_item_list is invalid. Received: " + tag);
      }
      // Internal id 100, the last case of this group, since 99 / 50 = 1.
      case  LAYOUT_FRAGMENTMYPAGE: {
        if ("layout/fragment_my_page_0".equals(tag)) {
          return new yq1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_page is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51 to 100, for example through a direct call with an id from
    // another block.
    return null;
  }

  /**
   * Serves internal ids 101 to 150 with the same exact-tag rule. It covers the rest of the
   * fragment layouts and the first list-item layouts.
   */
  public final ViewDataBinding createBindingGroup2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Internal id 101, which gives 100 / 50 = 2, so this block starts here.
      case  LAYOUT_FRAGMENTNOTICE: {
        if ("layout/fragment_notice_0".equals(tag)) {
          return new ar1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
      }
      // Internal id 102. The tag literal must match the resource name character for character.
      case  LAYOUT_FRAGMENTRECOMEND: {
        if ("layout/fragment_recomend_0".equals(tag)) {
          return new er1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recomend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTER: {
        if ("layout/fragment_register_0".equals(tag)) {
          return new gr1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERCOMPLETE: {
        if ("layout/fragment_register_complete_0".equals(tag)) {
          return new ir1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERCOMPLETEFORREWARDSELECT: {
        if ("layout/fragment_register_complete_for_reward_select_0".equals(tag)) {
          return new kr1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_complete_for_reward_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERINTRODUCTION: {
        if ("layout/fragment_register_introduction_0".equals(tag)) {
          return new mr1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTFAVORITEGENRE: {
        if ("layout/fragment_select_favorite_genre_0".equals(tag)) {
          return new or1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_favorite_genre is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTFREQUENTAREAS: {
        if ("layout/fragment_select_frequent_areas_0".equals(tag)) {
          return new qr1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_frequent_areas is invalid. Received: " + tag);
      }
      // Internal id 109, which gives 108 / 50 = 2. The activity layout with a similar name is id
      // 54 in createBindingGroup1.
      case  LAYOUT_FRAGMENTSMSSEND: {
        if ("layout/fragment_sms_send_0".equals(tag)) {
          return new FragmentSmsSendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sms_send is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMSVERIFICATION: {
        if ("layout/fragment_sms_verification_0".equals(tag)) {
          return new ur1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sms_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYNCHROPAYSTEPS: {
        if ("layout/fragment_synchro_pay_steps_0".equals(tag)) {
          return new yr1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_synchro_pay_steps is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMS: {
        if ("layout/fragment_terms_0".equals(tag)) {
          return new as1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPOFFERSLIST: {
        if ("layout/fragment_vip_offers_list_0".equals(tag)) {
          return new cs1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_offers_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALKTHROUGHPAGE: {
        if ("layout/fragment_walkthrough_page_0".equals(tag)) {
          return new es1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_walkthrough_page is invalid. Received: " + tag);
      }
      // Internal id 115. Its tag carries two trailing numbers: the name's "_3" and then the suffix
      // "_0".
      case  LAYOUT_FRAGMENTWALKTHROUGHPAGEREWARDSELECT3: {
        if ("layout/fragment_walkthrough_page_reward_select_3_0".equals(tag)) {
          return new gs1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_walkthrough_page_reward_select_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALLET: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new is1(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
      // Internal id 117, the first "item_" layout. Ids 117 to 179 are list-item layouts spread
      // over this group and the next.
      case  LAYOUT_ITEMCREDITCARDLIST: {
        if ("layout/item_credit_card_list_0".equals(tag)) {
          return new jc2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_card_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXCHANGETARGET: {
        if ("layout/item_exchange_target_0".equals(tag)) {
          return new lc2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exchange_target is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDBANNER: {
        if ("layout/item_feed_banner_0".equals(tag)) {
          return new nc2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDCAMPAIGNHEADER: {
        if ("layout/item_feed_campaign_header_0".equals(tag)) {
          return new pc2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_campaign_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDRECOMMENDFEATURESHOP: {
        if ("layout/item_feed_recommend_feature_shop_0".equals(tag)) {
          return new rc2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_recommend_feature_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDRECOMMENDSHOP: {
        if ("layout/item_feed_recommend_shop_0".equals(tag)) {
          return new tc2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_recommend_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDRECOMMENDSHOPLIST: {
        if ("layout/item_feed_recommend_shop_list_0".equals(tag)) {
          return new vc2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_recommend_shop_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDRECOMMENDSHOPLISTITEM: {
        if ("layout/item_feed_recommend_shop_list_item_0".equals(tag)) {
          return new xc2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_recommend_shop_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDRECOMMENDUSERLIST: {
        if ("layout/item_feed_recommend_user_list_0".equals(tag)) {
          return new zc2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_recommend_user_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDRECOMMENDUSERLISTITEM: {
        if ("layout/item_feed_recommend_user_list_item_0".equals(tag)) {
          return new bd2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_recommend_user_list_item is invalid. Received: " + tag);
      }
      // Internal id 127. equals is an exact comparison, so "layout/item_gift_0" never matches the
      // longer "layout/item_gift_brand_0" used by id 128.
      case  LAYOUT_ITEMGIFT: {
        if ("layout/item_gift_0".equals(tag)) {
          return new ItemGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFTBRAND: {
        if ("layout/item_gift_brand_0".equals(tag)) {
          return new ItemGiftBrandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERSHOPCARD: {
        if ("layout/item_member_shop_card_0".equals(tag)) {
          return new kd2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_shop_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERSHOPSTATUSDETAILCOUPON: {
        if ("layout/item_member_shop_status_detail_coupon_0".equals(tag)) {
          return new md2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_shop_status_detail_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERSHOPSTATUSIMAGENOTIFICATION: {
        if ("layout/item_member_shop_status_image_notification_0".equals(tag)) {
          return new od2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_shop_status_image_notification is invalid. Received: " + tag);
      }
      // Internal id 132. Its case comes before the case for id 133, but order has no effect in a
      // switch on constants.
      case  LAYOUT_ITEMMEMBERSHOPSTATUSRANKS: {
        if ("layout/item_member_shop_status_ranks_0".equals(tag)) {
          return new sd2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_shop_status_ranks is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERSHOPSTATUSRANKSABOUTMEMBERSHOPSTATUS: {
        if ("layout/item_member_shop_status_ranks_about_member_shop_status_0".equals(tag)) {
          return new qd2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_shop_status_ranks_about_member_shop_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERSHOPSTATUSRANKSCURRENT: {
        if ("layout/item_member_shop_status_ranks_current_0".equals(tag)) {
          return new ud2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_shop_status_ranks_current is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERSHOPSTATUSRANKSSECTIONHEADER: {
        if ("layout/item_member_shop_status_ranks_section_header_0".equals(tag)) {
          return new wd2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_shop_status_ranks_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERSHOPSTATUSSHOPLIST: {
        if ("layout/item_member_shop_status_shop_list_0".equals(tag)) {
          return new yd2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_shop_status_shop_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERSHOPSTATUSSHOPLISTHEADER: {
        if ("layout/item_member_shop_status_shop_list_header_0".equals(tag)) {
          return new ae2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_shop_status_shop_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERSHOPSTATUSTEXTNOTIFICATION: {
        if ("layout/item_member_shop_status_text_notification_0".equals(tag)) {
          return new ce2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_shop_status_text_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOBILEORDERLIST: {
        if ("layout/item_mobile_order_list_0".equals(tag)) {
          return new ee2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mobile_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYFOLLOW: {
        if ("layout/item_my_follow_0".equals(tag)) {
          return new ge2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYSYNCHROLIFEGIFTITEMFORPAYMENT: {
        if ("layout/item_my_synchro_life_gift_item_for_payment_0".equals(tag)) {
          return new ie2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_synchro_life_gift_item_for_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYSYNCHROLIFEGIFTITEMFORPAYMENTLISTNOTE: {
        if ("layout/item_my_synchro_life_gift_item_for_payment_list_note_0".equals(tag)) {
          return new ke2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_synchro_life_gift_item_for_payment_list_note is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYSYNCHROLIFEGIFTITEMFORPAYMENTLISTPROMOTIONCODE: {
        if ("layout/item_my_synchro_life_gift_item_for_payment_list_promotion_code_0".equals(tag)) {
          return new me2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_synchro_life_gift_item_for_payment_list_promotion_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYSYNCHROLIFEGIFTITEMFORPAYMENTLISTSECTIONHEADER: {
        if ("layout/item_my_synchro_life_gift_item_for_payment_list_section_header_0".equals(tag)) {
          return new oe2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_synchro_life_gift_item_for_payment_list_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYSYNCHROLIFEGIFTITEMFORPAYMENTLISTUSENOTICKET: {
        if ("layout/item_my_synchro_life_gift_item_for_payment_list_use_no_ticket_0".equals(tag)) {
          return new qe2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_synchro_life_gift_item_for_payment_list_use_no_ticket is invalid. Received: " + tag);
      }
      // Internal id 146, which gives 145 / 50 = 2.
      case  LAYOUT_ITEMMYTICKET: {
        if ("layout/item_my_ticket_0".equals(tag)) {
          return new WalletTicketItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYVIPOFFERS: {
        if ("layout/item_my_vip_offers_0".equals(tag)) {
          return new ue2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_vip_offers is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATIONSETTINGMENU: {
        if ("layout/item_notification_setting_menu_0".equals(tag)) {
          return new we2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_setting_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTHISTORY: {
        if ("layout/item_payment_history_0".equals(tag)) {
          return new ye2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_history is invalid. Received: " + tag);
      }
      // Internal id 150, the last case of this group, since 149 / 50 = 2.
      case  LAYOUT_ITEMPOINTBREAKDOWNACTION: {
        if ("layout/item_point_breakdown_action_0".equals(tag)) {
          return new af2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_breakdown_action is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150.
    return null;
  }

  /**
   * Serves internal ids 151 to 200 with the same exact-tag rule. It covers the remaining item
   * layouts and most of the view layouts.
   */
  public final ViewDataBinding createBindingGroup3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Internal id 151, which gives 150 / 50 = 3, the first id of this block.
      case  LAYOUT_ITEMPOINTBREAKDOWNCAMPAIGNPOINT: {
        if ("layout/item_point_breakdown_campaign_point_0".equals(tag)) {
          return new cf2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_breakdown_campaign_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTBREAKDOWNNORMALPOINT: {
        if ("layout/item_point_breakdown_normal_point_0".equals(tag)) {
          return new ef2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_breakdown_normal_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTBREAKDOWNPOINTWAITINGFOREXCHANGE: {
        if ("layout/item_point_breakdown_point_waiting_for_exchange_0".equals(tag)) {
          return new gf2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_breakdown_point_waiting_for_exchange is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTBREAKDOWNPOINTSTHATEXPIREEARLIEST: {
        if ("layout/item_point_breakdown_points_that_expire_earliest_0".equals(tag)) {
          return new if2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_breakdown_points_that_expire_earliest is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTBREAKDOWNSECTIONHEADER: {
        if ("layout/item_point_breakdown_section_header_0".equals(tag)) {
          return new kf2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_breakdown_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTBREAKDOWNTOTALPOINT: {
        if ("layout/item_point_breakdown_total_point_0".equals(tag)) {
          return new mf2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_breakdown_total_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTDETAILHEADER: {
        if ("layout/item_point_detail_header_0".equals(tag)) {
          return new of2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_detail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTDETAILOPENEXPIRY: {
        if ("layout/item_point_detail_open_expiry_0".equals(tag)) {
          return new qf2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_detail_open_expiry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTDETAILPOINTHELP: {
        if ("layout/item_point_detail_point_help_0".equals(tag)) {
          return new sf2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_detail_point_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTDETAILREVIEWPOINT: {
        if ("layout/item_point_detail_review_point_0".equals(tag)) {
          return new uf2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_detail_review_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTDETAILSPECIALCAMPAIGNPOINT: {
        if ("layout/item_point_detail_special_campaign_point_0".equals(tag)) {
          return new wf2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_detail_special_campaign_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTDETAILTOTALPOINT: {
        if ("layout/item_point_detail_total_point_0".equals(tag)) {
          return new yf2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_detail_total_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTHISTORY: {
        if ("layout/item_point_history_0".equals(tag)) {
          return new ag2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTHISTORYHEADER: {
        if ("layout/item_point_history_header_0".equals(tag)) {
          return new cg2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_history_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTHISTORYSECTIONHEADER: {
        if ("layout/item_point_history_section_header_0".equals(tag)) {
          return new eg2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_history_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTGIFTPOPUPITEM: {
        if ("layout/item_select_gift_popup_item_0".equals(tag)) {
          return new gg2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_gift_popup_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGSMENU: {
        if ("layout/item_settings_menu_0".equals(tag)) {
          return new ig2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_settings_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSPORTSTEAMDESIGNSETTINGSMENU: {
        if ("layout/item_sports_team_design_settings_menu_0".equals(tag)) {
          return new kg2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sports_team_design_settings_menu is invalid. Received: " + tag);
      }
      // Internal ids 169 to 173 are five card-carousel item layouts. Each needs its own tag, even
      // though their names share a long prefix.
      case  LAYOUT_ITEMSYNCHROPAYCARDCAROUSELCPMCARD: {
        if ("layout/item_synchro_pay_card_carousel_cpm_card_0".equals(tag)) {
          return new mg2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_synchro_pay_card_carousel_cpm_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSYNCHROPAYCARDCAROUSELCREDITCARD: {
        if ("layout/item_synchro_pay_card_carousel_credit_card_0".equals(tag)) {
          return new qg2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_synchro_pay_card_carousel_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSYNCHROPAYCARDCAROUSELCREDITCARDADD: {
        if ("layout/item_synchro_pay_card_carousel_credit_card_add_0".equals(tag)) {
          return new og2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_synchro_pay_card_carousel_credit_card_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSYNCHROPAYCARDCAROUSELLOADINGCARD: {
        if ("layout/item_synchro_pay_card_carousel_loading_card_0".equals(tag)) {
          return new sg2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_synchro_pay_card_carousel_loading_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSYNCHROPAYCARDCAROUSELNOTSIGNEDIN: {
        if ("layout/item_synchro_pay_card_carousel_not_signed_in_0".equals(tag)) {
          return new ug2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_synchro_pay_card_carousel_not_signed_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPOFFERSLIST: {
        if ("layout/item_vip_offers_list_0".equals(tag)) {
          return new yg2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_offers_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPOFFERSLISTALLIANCECAMPAIGNBANNER: {
        if ("layout/item_vip_offers_list_alliance_campaign_banner_0".equals(tag)) {
          return new wg2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_offers_list_alliance_campaign_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPOFFERSLISTHEADER: {
        if ("layout/item_vip_offers_list_header_0".equals(tag)) {
          return new ah2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_offers_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPOFFERSLISTSECTIONHEADER: {
        if ("layout/item_vip_offers_list_section_header_0".equals(tag)) {
          return new ch2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_offers_list_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWALLETHOMEBALANCECARD: {
        if ("layout/item_wallet_home_balance_card_0".equals(tag)) {
          return new eh2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_home_balance_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWALLETHOMEMEMBERSHOPSTATUSCARD: {
        if ("layout/item_wallet_home_member_shop_status_card_0".equals(tag)) {
          return new gh2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_home_member_shop_status_card is invalid. Received: " + tag);
      }
      // Internal id 180. list_select_shop is a layout prefix that does not appear elsewhere, but
      // it is routed by the same arithmetic: 179 / 50 = 3.
      case  LAYOUT_LISTSELECTSHOP: {
        if ("layout/list_select_shop_0".equals(tag)) {
          return new yx2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_select_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVHEADERMAIN: {
        if ("layout/nav_header_main_0".equals(tag)) {
          return new fq3(component, view);
        }
        throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
      }
      // Internal id 182, the first "view_" layout. Ids 182 to 203 continue into
      // createBindingGroup4.
      case  LAYOUT_VIEWBANNER: {
        if ("layout/view_banner_0".equals(tag)) {
          return new zc6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOUNTDOWN: {
        if ("layout/view_countdown_0".equals(tag)) {
          return new ue6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_countdown is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEED: {
        if ("layout/view_feed_0".equals(tag)) {
          return new we6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMEMBERSHOPCARD: {
        if ("layout/view_member_shop_card_0".equals(tag)) {
          return new if6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_member_shop_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMEMBERSHOPFEEDPICKUP: {
        if ("layout/view_member_shop_feed_pick_up_0".equals(tag)) {
          return new kf6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_member_shop_feed_pick_up is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMEMBERSHOPFEEDTOPIMAGE: {
        if ("layout/view_member_shop_feed_top_image_0".equals(tag)) {
          return new mf6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_member_shop_feed_top_image is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMEMBERSHOPSTAMP: {
        if ("layout/view_member_shop_stamp_0".equals(tag)) {
          return new of6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_member_shop_stamp is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMETAMASKCONNECTINTRODUCTIONCRYPTOASSETS: {
        if ("layout/view_metamask_connect_introduction_crypto_assets_0".equals(tag)) {
          return new qf6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_metamask_connect_introduction_crypto_assets is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMULTIPLEPRIZESDIALOGPRIZE: {
        if ("layout/view_multiple_prizes_dialog_prize_0".equals(tag)) {
          return new uf6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_multiple_prizes_dialog_prize is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTHISTORYBREAKDOWNITEM: {
        if ("layout/view_payment_history_breakdown_item_0".equals(tag)) {
          return new bg6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_history_breakdown_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREGISTERBENEFITS: {
        if ("layout/view_register_benefits_0".equals(tag)) {
          return new eg6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_register_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREWARDSELECTTUTORIALSTEP: {
        if ("layout/view_reward_select_tutorial_step_0".equals(tag)) {
          return new gg6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_reward_select_tutorial_step is invalid. Received: " + tag);
      }
      // Internal id 194. The tag literal copies the resource name view_serach exactly.
      case  LAYOUT_VIEWSERACH: {
        if ("layout/view_serach_0".equals(tag)) {
          return new ig6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_serach is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPDETAILBOTTOMSHEET: {
        if ("layout/view_shop_detail_bottom_sheet_0".equals(tag)) {
          return new kg6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_detail_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPDETAILMEMBERTOP: {
        if ("layout/view_shop_detail_member_top_0".equals(tag)) {
          return new mg6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_detail_member_top is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPDETAILSYNCHROPAYREWARDRATE: {
        if ("layout/view_shop_detail_synchro_pay_reward_rate_0".equals(tag)) {
          return new og6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_detail_synchro_pay_reward_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSYNCHROPAYSTEP: {
        if ("layout/view_synchro_pay_step_0".equals(tag)) {
          return new qg6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_synchro_pay_step is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSYNCHROPAYTOPBUTTON: {
        if ("layout/view_synchro_pay_top_button_0".equals(tag)) {
          return new sg6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_synchro_pay_top_button is invalid. Received: " + tag);
      }
      // Internal id 200, the last case of this group, since 199 / 50 = 3.
      case  LAYOUT_VIEWVIPOFFERSLISTALLIANCECAMPAIGNBANNER: {
        if ("layout/view_vip_offers_list_alliance_campaign_banner_0".equals(tag)) {
          return new eh6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vip_offers_list_alliance_campaign_banner is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 200.
    return null;
  }

  /**
   * Serves internal ids 201 to 203, the only block with fewer than 50 cases. New layouts numbered
   * up to 250 can be added here without touching getDataBinder.
   */
  public final ViewDataBinding createBindingGroup4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Internal id 201, which gives 200 / 50 = 4.
      case  LAYOUT_VIEWWALLETBEGINNERCARD: {
        if ("layout/view_wallet_beginner_card_0".equals(tag)) {
          return new gh6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wallet_beginner_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWALLETBUTTONLIST: {
        if ("layout/view_wallet_button_list_0".equals(tag)) {
          return new ih6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wallet_button_list is invalid. Received: " + tag);
      }
      // Internal id 203, the highest id in the mapper, which gives 202 / 50 = 4.
      case  LAYOUT_VIEWWEBPAGEPREVIEW: {
        if ("layout/view_web_page_preview_0".equals(tag)) {
          return new kh6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_web_page_preview is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 201 to 203.
    return null;
  }

  /**
   * Checks the array and, for a known layout, the tag on the first view. It never builds a
   * binding: with no per-layout branch, even a known layout with a tagged first view gets null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so it never causes a
    // NullPointerException or an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so an unknown layout id gives 0 and skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Later views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view overload: a known layout with an untagged first view throws
        // RuntimeException.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts whose first view is tagged.
    return null;
  }

  /**
   * Translates a tag string into an R.layout id through InnerLayoutIdLookup, and returns 0 for
   * anything it does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly. HashMap would also return null for a missing null key, so the
    // result would be the same; the check just makes it explicit.
    if (tag == null) {
      return 0;
    }
    // The lookup yields null for any string that is not an exact key, including a layout name
    // without its "layout/" prefix or "_0" suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Auto-unboxing happens only when the value is non-null, so no NullPointerException can occur.
    // Example: "layout/item_gift_0" gives R.layout.item_gift, while "layout/item_gift" gives 0. 0
    // is never a valid resource id, so callers can treat it as "not found".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable property id to its name. SparseArray.get returns null for ids that were never
   * put, so 44 gives "viewModel", while 47 or -1 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding one new instance of the library's own base-adapters
   * mapper. The data binding runtime can then consult that mapper as well as this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because that class has the same simple name as this one, and an import would
    // clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Read-only table from bindable property ids 0 to 46 to their names, used by
   * convertBrIdToString. The names after "_all" are in ASCII order; for example "isUsePoints"
   * precedes "item" because 'U' (85) sorts before 't' (116).
   */
  public static class InnerBrLookup {
    /**
     * Capacity 47 equals the number of keys, 0 through 46, so the static block fills it without
     * growing.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(47);

    static {
      // Id 0 is "_all", the name the data binding library uses for a change to every property. '_'
      // (95) sorts before the lowercase letters, which is why it comes before "alliancePopup".
      sKeys.put(0, "_all");
      sKeys.put(1, "alliancePopup");
      sKeys.put(2, "appViewModel");
      sKeys.put(3, "banner");
      sKeys.put(4, "campaign");
      sKeys.put(5, "card");
      sKeys.put(6, "data");
      sKeys.put(7, "description");
      sKeys.put(8, "descriptionBenefits");
      sKeys.put(9, "descriptionRequirements");
      sKeys.put(10, "entity");
      sKeys.put(11, "history");
      sKeys.put(12, "image");
      sKeys.put(13, "imageNotification");
      sKeys.put(14, "isAmountVisible");
      sKeys.put(15, "isBottom");
      sKeys.put(16, "isCouponListEmpty");
      sKeys.put(17, "isDisabled");
      sKeys.put(18, "isScheduledGrantDateVisible");
      sKeys.put(19, "isSelected");
      sKeys.put(20, "isStepCompleted");
      sKeys.put(21, "isTop");
      sKeys.put(22, "isUsePoints");
      sKeys.put(23, "item");
      sKeys.put(24, "label");
      sKeys.put(25, "menu");
      sKeys.put(26, "onButtonClick");
      sKeys.put(27, "popup");
      sKeys.put(28, "radioMenu");
      sKeys.put(29, "rankName");
      sKeys.put(30, "setting");
      sKeys.put(31, "showTopSeparator");
      sKeys.put(32, "stepDescription");
      sKeys.put(33, "stepIconImage");
      sKeys.put(34, "stepLabel");
      sKeys.put(35, "target");
      sKeys.put(36, "test");
      sKeys.put(37, "textNotification");
      sKeys.put(38, "tier");
      sKeys.put(39, "title");
      sKeys.put(40, "titleColor");
      sKeys.put(41, "url");
      sKeys.put(42, "user");
      sKeys.put(43, "value");
      sKeys.put(44, "viewModel");
      sKeys.put(45, "viewState");
      // 46 is the highest key. Adding a property means inserting its name and shifting the ids
      // that follow, so every id from the insertion point upward changes value.
      sKeys.put(46, "walletState");
    }
  }

  /**
   * Reverse table from tag strings to R.layout ids, used by getLayoutId. Each key is the same
   * literal that the group methods compare against, so the two sides must be edited together.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are exact tag strings of the form "layout/<name>_0". The capacity of 203 matches the
     * number of layouts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(203);

    static {
      // First of 203 puts. Each key's R.layout value is also a key of INTERNAL_LAYOUT_ID_LOOKUP,
      // so getLayoutId followed by getDataBinder leads back to the case that checks the same tag.
      sKeys.put("layout/activity_account_delete_0", R.layout.activity_account_delete);
      sKeys.put("layout/activity_alliance_popup_0", R.layout.activity_alliance_popup);
      sKeys.put("layout/activity_campaign_popups_handler_0", R.layout.activity_campaign_popups_handler);
      sKeys.put("layout/activity_campaign_roulette_0", R.layout.activity_campaign_roulette);
      sKeys.put("layout/activity_change_mail_address_0", R.layout.activity_change_mail_address);
      sKeys.put("layout/activity_change_mail_address_validate_0", R.layout.activity_change_mail_address_validate);
      sKeys.put("layout/activity_credit_card_add_0", R.layout.activity_credit_card_add);
      sKeys.put("layout/activity_credit_card_edit_0", R.layout.activity_credit_card_edit);
      sKeys.put("layout/activity_credit_card_list_0", R.layout.activity_credit_card_list);
      sKeys.put("layout/activity_exchange_target_detail_0", R.layout.activity_exchange_target_detail);
      sKeys.put("layout/activity_exchange_target_list_0", R.layout.activity_exchange_target_list);
      sKeys.put("layout/activity_gift_detail_0", R.layout.activity_gift_detail);
      sKeys.put("layout/activity_gift_get_0", R.layout.activity_gift_get);
      sKeys.put("layout/activity_gift_main_0", R.layout.activity_gift_main);
      sKeys.put("layout/activity_gift_purchase_0", R.layout.activity_gift_purchase);
      sKeys.put("layout/activity_inquiry_0", R.layout.activity_inquiry);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_mail_send_0", R.layout.activity_mail_send);
      sKeys.put("layout/activity_member_shop_card_list_0", R.layout.activity_member_shop_card_list);
      sKeys.put("layout/activity_member_shop_status_card_popup_0", R.layout.activity_member_shop_status_card_popup);
      sKeys.put("layout/activity_member_shop_status_detail_0", R.layout.activity_member_shop_status_detail);
      sKeys.put("layout/activity_member_shop_status_notification_0", R.layout.activity_member_shop_status_notification);
      sKeys.put("layout/activity_member_shop_status_ranks_0", R.layout.activity_member_shop_status_ranks);
      sKeys.put("layout/activity_member_shop_status_shop_list_0", R.layout.activity_member_shop_status_shop_list);
      sKeys.put("layout/activity_metamask_connect_introduction_0", R.layout.activity_metamask_connect_introduction);
      sKeys.put("layout/activity_mobile_order_detail_0", R.layout.activity_mobile_order_detail);
      sKeys.put("layout/activity_my_friends_0", R.layout.activity_my_friends);
      sKeys.put("layout/activity_my_friends_qr_code_scanner_0", R.layout.activity_my_friends_qr_code_scanner);
      sKeys.put("layout/activity_my_search_friends_0", R.layout.activity_my_search_friends);
      sKeys.put("layout/activity_my_sns_friends_0", R.layout.activity_my_sns_friends);
      sKeys.put("layout/activity_my_vellera_gift_for_synchro_pay_detail_0", R.layout.activity_my_vellera_gift_for_synchro_pay_detail);
      sKeys.put("layout/activity_my_vellera_gift_for_synchro_pay_list_0", R.layout.activity_my_vellera_gift_for_synchro_pay_list);
      sKeys.put("layout/activity_my_vellera_gift_item_detail_0", R.layout.activity_my_vellera_gift_item_detail);
      sKeys.put("layout/activity_my_vellera_gift_use_complete_0", R.layout.activity_my_vellera_gift_use_complete);
      sKeys.put("layout/activity_my_tickets_0", R.layout.activity_my_tickets);
      sKeys.put("layout/activity_my_vip_offers_item_detail_0", R.layout.activity_my_vip_offers_item_detail);
      sKeys.put("layout/activity_new_member_shops_0", R.layout.activity_new_member_shops);
      sKeys.put("layout/activity_notification_setting_0", R.layout.activity_notification_setting);
      sKeys.put("layout/activity_payment_history_0", R.layout.activity_payment_history);
      sKeys.put("layout/activity_payment_history_detail_0", R.layout.activity_payment_history_detail);
      sKeys.put("layout/activity_point_breakdown_0", R.layout.activity_point_breakdown);
      sKeys.put("layout/activity_point_expiry_0", R.layout.activity_point_expiry);
      sKeys.put("layout/activity_point_history_0", R.layout.activity_point_history);
      sKeys.put("layout/activity_point_syc_exchange_0", R.layout.activity_point_syc_exchange);
      sKeys.put("layout/activity_point_syc_exchange_confirm_0", R.layout.activity_point_syc_exchange_confirm);
      sKeys.put("layout/activity_point_syc_exchange_result_0", R.layout.activity_point_syc_exchange_result);
      sKeys.put("layout/activity_profile_register_0", R.layout.activity_profile_register);
      sKeys.put("layout/activity_qr_confirm_0", R.layout.activity_qr_confirm);
      sKeys.put("layout/activity_qr_operation_0", R.layout.activity_qr_operation);
      sKeys.put("layout/activity_reward_receive_complete_0", R.layout.activity_reward_receive_complete);
      sKeys.put("layout/activity_reward_select_tutorial_0", R.layout.activity_reward_select_tutorial);
      sKeys.put("layout/activity_roulette_0", R.layout.activity_roulette);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_sms_send_0", R.layout.activity_sms_send);
      sKeys.put("layout/activity_sms_verification_0", R.layout.activity_sms_verification);
      sKeys.put("layout/activity_sns_authorization_0", R.layout.activity_sns_authorization);
      sKeys.put("layout/activity_sports_team_design_settings_0", R.layout.activity_sports_team_design_settings);
      sKeys.put("layout/activity_sports_team_mode_settings_0", R.layout.activity_sports_team_mode_settings);
      sKeys.put("layout/activity_synchro_pay_0", R.layout.activity_synchro_pay);
      sKeys.put("layout/activity_synchro_pay_barcode_payment_0", R.layout.activity_synchro_pay_barcode_payment);
      sKeys.put("layout/activity_synchro_pay_payment_confirm_0", R.layout.activity_synchro_pay_payment_confirm);
      sKeys.put("layout/activity_synchro_pay_payment_result_0", R.layout.activity_synchro_pay_payment_result);
      sKeys.put("layout/activity_synchro_pay_qr_code_scanner_0", R.layout.activity_synchro_pay_qr_code_scanner);
      sKeys.put("layout/activity_synchro_pay_scan_payment_0", R.layout.activity_synchro_pay_scan_payment);
      sKeys.put("layout/activity_synchro_pay_start_flow_0", R.layout.activity_synchro_pay_start_flow);
      sKeys.put("layout/activity_vellera_gift_item_detail_0", R.layout.activity_vellera_gift_item_detail);
      sKeys.put("layout/activity_vellera_gift_purchase_by_point_0", R.layout.activity_vellera_gift_purchase_by_point);
      sKeys.put("layout/activity_vellera_gift_purchase_complete_0", R.layout.activity_vellera_gift_purchase_complete);
      sKeys.put("layout/activity_terms_of_service_0", R.layout.activity_terms_of_service);
      sKeys.put("layout/activity_tutorial2_0", R.layout.activity_tutorial2);
      sKeys.put("layout/activity_vip_offers_item_detail_0", R.layout.activity_vip_offers_item_detail);
      sKeys.put("layout/activity_vip_offers_purchase_by_credit_card_0", R.layout.activity_vip_offers_purchase_by_credit_card);
      sKeys.put("layout/activity_vip_offers_purchase_by_point_0", R.layout.activity_vip_offers_purchase_by_point);
      sKeys.put("layout/activity_vip_offers_purchase_complete_0", R.layout.activity_vip_offers_purchase_complete);
      sKeys.put("layout/activity_vip_offers_purchasing_procedure_0", R.layout.activity_vip_offers_purchasing_procedure);
      sKeys.put("layout/activity_walkthrough_0", R.layout.activity_walkthrough);
      sKeys.put("layout/activity_wallet_two_factor_0", R.layout.activity_wallet_two_factor);
      sKeys.put("layout/card_view_map_item_0", R.layout.card_view_map_item);
      sKeys.put("layout/dialog_basic_authentication_0", R.layout.dialog_basic_authentication);
      sKeys.put("layout/dialog_common_popup_0", R.layout.dialog_common_popup);
      sKeys.put("layout/dialog_coupon_given_popup_0", R.layout.dialog_coupon_given_popup);
      sKeys.put("layout/dialog_coupon_popup_0", R.layout.dialog_coupon_popup);
      sKeys.put("layout/dialog_credit_card_security_code_help_0", R.layout.dialog_credit_card_security_code_help);
      sKeys.put("layout/dialog_multiple_prizes_popup_0", R.layout.dialog_multiple_prizes_popup);
      sKeys.put("layout/dialog_nikumarason_0", R.layout.dialog_nikumarason);
      sKeys.put("layout/dialog_roulette_result_0", R.layout.dialog_roulette_result);
      sKeys.put("layout/dialog_select_gift_popup_0", R.layout.dialog_select_gift_popup);
      sKeys.put("layout/dialog_system_popup_0", R.layout.dialog_system_popup);
      sKeys.put("layout/fragment_coin_trade_link_0", R.layout.fragment_coin_trade_link);
      sKeys.put("layout/fragment_coupon_list_0", R.layout.fragment_coupon_list);
      sKeys.put("layout/fragment_feed_recommend_list_0", R.layout.fragment_feed_recommend_list);
      sKeys.put("layout/fragment_feed_top_0", R.layout.fragment_feed_top);
      sKeys.put("layout/fragment_gift_list_0", R.layout.fragment_gift_list);
      sKeys.put("layout/fragment_login_2_0", R.layout.fragment_login_2);
      sKeys.put("layout/fragment_metamask_connect_0", R.layout.fragment_metamask_connect);
      sKeys.put("layout/fragment_mobile_order_list_0", R.layout.fragment_mobile_order_list);
      sKeys.put("layout/fragment_my_follow_0", R.layout.fragment_my_follow);
      sKeys.put("layout/fragment_my_follower_0", R.layout.fragment_my_follower);
      sKeys.put("layout/fragment_my_item_list_0", R.layout.fragment_my_item_list);
      sKeys.put("layout/fragment_my_page_0", R.layout.fragment_my_page);
      sKeys.put("layout/fragment_notice_0", R.layout.fragment_notice);
      sKeys.put("layout/fragment_recomend_0", R.layout.fragment_recomend);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_register_complete_0", R.layout.fragment_register_complete);
      sKeys.put("layout/fragment_register_complete_for_reward_select_0", R.layout.fragment_register_complete_for_reward_select);
      sKeys.put("layout/fragment_register_introduction_0", R.layout.fragment_register_introduction);
      sKeys.put("layout/fragment_select_favorite_genre_0", R.layout.fragment_select_favorite_genre);
      sKeys.put("layout/fragment_select_frequent_areas_0", R.layout.fragment_select_frequent_areas);
      sKeys.put("layout/fragment_sms_send_0", R.layout.fragment_sms_send);
      sKeys.put("layout/fragment_sms_verification_0", R.layout.fragment_sms_verification);
      sKeys.put("layout/fragment_synchro_pay_steps_0", R.layout.fragment_synchro_pay_steps);
      sKeys.put("layout/fragment_terms_0", R.layout.fragment_terms);
      sKeys.put("layout/fragment_vip_offers_list_0", R.layout.fragment_vip_offers_list);
      sKeys.put("layout/fragment_walkthrough_page_0", R.layout.fragment_walkthrough_page);
      sKeys.put("layout/fragment_walkthrough_page_reward_select_3_0", R.layout.fragment_walkthrough_page_reward_select_3);
      sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
      sKeys.put("layout/item_credit_card_list_0", R.layout.item_credit_card_list);
      sKeys.put("layout/item_exchange_target_0", R.layout.item_exchange_target);
      sKeys.put("layout/item_feed_banner_0", R.layout.item_feed_banner);
      sKeys.put("layout/item_feed_campaign_header_0", R.layout.item_feed_campaign_header);
      sKeys.put("layout/item_feed_recommend_feature_shop_0", R.layout.item_feed_recommend_feature_shop);
      sKeys.put("layout/item_feed_recommend_shop_0", R.layout.item_feed_recommend_shop);
      sKeys.put("layout/item_feed_recommend_shop_list_0", R.layout.item_feed_recommend_shop_list);
      sKeys.put("layout/item_feed_recommend_shop_list_item_0", R.layout.item_feed_recommend_shop_list_item);
      sKeys.put("layout/item_feed_recommend_user_list_0", R.layout.item_feed_recommend_user_list);
      sKeys.put("layout/item_feed_recommend_user_list_item_0", R.layout.item_feed_recommend_user_list_item);
      sKeys.put("layout/item_gift_0", R.layout.item_gift);
      sKeys.put("layout/item_gift_brand_0", R.layout.item_gift_brand);
      sKeys.put("layout/item_member_shop_card_0", R.layout.item_member_shop_card);
      sKeys.put("layout/item_member_shop_status_detail_coupon_0", R.layout.item_member_shop_status_detail_coupon);
      sKeys.put("layout/item_member_shop_status_image_notification_0", R.layout.item_member_shop_status_image_notification);
      sKeys.put("layout/item_member_shop_status_ranks_0", R.layout.item_member_shop_status_ranks);
      sKeys.put("layout/item_member_shop_status_ranks_about_member_shop_status_0", R.layout.item_member_shop_status_ranks_about_member_shop_status);
      sKeys.put("layout/item_member_shop_status_ranks_current_0", R.layout.item_member_shop_status_ranks_current);
      sKeys.put("layout/item_member_shop_status_ranks_section_header_0", R.layout.item_member_shop_status_ranks_section_header);
      sKeys.put("layout/item_member_shop_status_shop_list_0", R.layout.item_member_shop_status_shop_list);
      sKeys.put("layout/item_member_shop_status_shop_list_header_0", R.layout.item_member_shop_status_shop_list_header);
      sKeys.put("layout/item_member_shop_status_text_notification_0", R.layout.item_member_shop_status_text_notification);
      sKeys.put("layout/item_mobile_order_list_0", R.layout.item_mobile_order_list);
      sKeys.put("layout/item_my_follow_0", R.layout.item_my_follow);
      sKeys.put("layout/item_my_synchro_life_gift_item_for_payment_0", R.layout.item_my_synchro_life_gift_item_for_payment);
      sKeys.put("layout/item_my_synchro_life_gift_item_for_payment_list_note_0", R.layout.item_my_synchro_life_gift_item_for_payment_list_note);
      sKeys.put("layout/item_my_synchro_life_gift_item_for_payment_list_promotion_code_0", R.layout.item_my_synchro_life_gift_item_for_payment_list_promotion_code);
      sKeys.put("layout/item_my_synchro_life_gift_item_for_payment_list_section_header_0", R.layout.item_my_synchro_life_gift_item_for_payment_list_section_header);
      sKeys.put("layout/item_my_synchro_life_gift_item_for_payment_list_use_no_ticket_0", R.layout.item_my_synchro_life_gift_item_for_payment_list_use_no_ticket);
      sKeys.put("layout/item_my_ticket_0", R.layout.item_my_ticket);
      sKeys.put("layout/item_my_vip_offers_0", R.layout.item_my_vip_offers);
      sKeys.put("layout/item_notification_setting_menu_0", R.layout.item_notification_setting_menu);
      sKeys.put("layout/item_payment_history_0", R.layout.item_payment_history);
      sKeys.put("layout/item_point_breakdown_action_0", R.layout.item_point_breakdown_action);
      sKeys.put("layout/item_point_breakdown_campaign_point_0", R.layout.item_point_breakdown_campaign_point);
      sKeys.put("layout/item_point_breakdown_normal_point_0", R.layout.item_point_breakdown_normal_point);
      sKeys.put("layout/item_point_breakdown_point_waiting_for_exchange_0", R.layout.item_point_breakdown_point_waiting_for_exchange);
      sKeys.put("layout/item_point_breakdown_points_that_expire_earliest_0", R.layout.item_point_breakdown_points_that_expire_earliest);
      sKeys.put("layout/item_point_breakdown_section_header_0", R.layout.item_point_breakdown_section_header);
      sKeys.put("layout/item_point_breakdown_total_point_0", R.layout.item_point_breakdown_total_point);
      sKeys.put("layout/item_point_detail_header_0", R.layout.item_point_detail_header);
      sKeys.put("layout/item_point_detail_open_expiry_0", R.layout.item_point_detail_open_expiry);
      sKeys.put("layout/item_point_detail_point_help_0", R.layout.item_point_detail_point_help);
      sKeys.put("layout/item_point_detail_review_point_0", R.layout.item_point_detail_review_point);
      sKeys.put("layout/item_point_detail_special_campaign_point_0", R.layout.item_point_detail_special_campaign_point);
      sKeys.put("layout/item_point_detail_total_point_0", R.layout.item_point_detail_total_point);
      sKeys.put("layout/item_point_history_0", R.layout.item_point_history);
      sKeys.put("layout/item_point_history_header_0", R.layout.item_point_history_header);
      sKeys.put("layout/item_point_history_section_header_0", R.layout.item_point_history_section_header);
      sKeys.put("layout/item_select_gift_popup_item_0", R.layout.item_select_gift_popup_item);
      sKeys.put("layout/item_settings_menu_0", R.layout.item_settings_menu);
      sKeys.put("layout/item_sports_team_design_settings_menu_0", R.layout.item_sports_team_design_settings_menu);
      sKeys.put("layout/item_synchro_pay_card_carousel_cpm_card_0", R.layout.item_synchro_pay_card_carousel_cpm_card);
      sKeys.put("layout/item_synchro_pay_card_carousel_credit_card_0", R.layout.item_synchro_pay_card_carousel_credit_card);
      sKeys.put("layout/item_synchro_pay_card_carousel_credit_card_add_0", R.layout.item_synchro_pay_card_carousel_credit_card_add);
      sKeys.put("layout/item_synchro_pay_card_carousel_loading_card_0", R.layout.item_synchro_pay_card_carousel_loading_card);
      sKeys.put("layout/item_synchro_pay_card_carousel_not_signed_in_0", R.layout.item_synchro_pay_card_carousel_not_signed_in);
      sKeys.put("layout/item_vip_offers_list_0", R.layout.item_vip_offers_list);
      sKeys.put("layout/item_vip_offers_list_alliance_campaign_banner_0", R.layout.item_vip_offers_list_alliance_campaign_banner);
      sKeys.put("layout/item_vip_offers_list_header_0", R.layout.item_vip_offers_list_header);
      sKeys.put("layout/item_vip_offers_list_section_header_0", R.layout.item_vip_offers_list_section_header);
      sKeys.put("layout/item_wallet_home_balance_card_0", R.layout.item_wallet_home_balance_card);
      sKeys.put("layout/item_wallet_home_member_shop_status_card_0", R.layout.item_wallet_home_member_shop_status_card);
      sKeys.put("layout/list_select_shop_0", R.layout.list_select_shop);
      sKeys.put("layout/nav_header_main_0", R.layout.nav_header_main);
      sKeys.put("layout/view_banner_0", R.layout.view_banner);
      sKeys.put("layout/view_countdown_0", R.layout.view_countdown);
      sKeys.put("layout/view_feed_0", R.layout.view_feed);
      sKeys.put("layout/view_member_shop_card_0", R.layout.view_member_shop_card);
      sKeys.put("layout/view_member_shop_feed_pick_up_0", R.layout.view_member_shop_feed_pick_up);
      sKeys.put("layout/view_member_shop_feed_top_image_0", R.layout.view_member_shop_feed_top_image);
      sKeys.put("layout/view_member_shop_stamp_0", R.layout.view_member_shop_stamp);
      sKeys.put("layout/view_metamask_connect_introduction_crypto_assets_0", R.layout.view_metamask_connect_introduction_crypto_assets);
      sKeys.put("layout/view_multiple_prizes_dialog_prize_0", R.layout.view_multiple_prizes_dialog_prize);
      sKeys.put("layout/view_payment_history_breakdown_item_0", R.layout.view_payment_history_breakdown_item);
      sKeys.put("layout/view_register_benefits_0", R.layout.view_register_benefits);
      sKeys.put("layout/view_reward_select_tutorial_step_0", R.layout.view_reward_select_tutorial_step);
      sKeys.put("layout/view_serach_0", R.layout.view_serach);
      sKeys.put("layout/view_shop_detail_bottom_sheet_0", R.layout.view_shop_detail_bottom_sheet);
      sKeys.put("layout/view_shop_detail_member_top_0", R.layout.view_shop_detail_member_top);
      sKeys.put("layout/view_shop_detail_synchro_pay_reward_rate_0", R.layout.view_shop_detail_synchro_pay_reward_rate);
      sKeys.put("layout/view_synchro_pay_step_0", R.layout.view_synchro_pay_step);
      sKeys.put("layout/view_synchro_pay_top_button_0", R.layout.view_synchro_pay_top_button);
      sKeys.put("layout/view_vip_offers_list_alliance_campaign_banner_0", R.layout.view_vip_offers_list_alliance_campaign_banner);
      sKeys.put("layout/view_wallet_beginner_card_0", R.layout.view_wallet_beginner_card);
      sKeys.put("layout/view_wallet_button_list_0", R.layout.view_wallet_button_list);
      // Last put. After it the map holds 203 distinct keys, one per internal id from 1 to 203.
      sKeys.put("layout/view_web_page_preview_0", R.layout.view_web_page_preview);
    }
  }
}
