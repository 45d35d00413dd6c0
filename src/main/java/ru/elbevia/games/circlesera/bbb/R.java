package ru.elbevia.games.circlesera.bbb;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010001;
        public static final int bannerType=0x7f010005;
        public static final int deliverOnlyText=0x7f010006;
        public static final int isTestMode=0x7f010004;
        public static final int secondsToRefresh=0x7f010000;
        public static final int textColor=0x7f010003;
        public static final int textSize=0x7f010002;
    }
    public static final class drawable {
        public static final int ad_bg=0x7f020000;
        public static final int aeralogo=0x7f020001;
        public static final int arrow=0x7f020002;
        public static final int arrow2=0x7f020003;
        public static final int bang_help=0x7f020004;
        public static final int bg_main_new=0x7f020005;
        public static final int bg_new=0x7f020006;
        public static final int black_b=0x7f020007;
        public static final int black_b_small=0x7f020008;
        public static final int blue_b=0x7f020009;
        public static final int blue_b_small=0x7f02000a;
        public static final int btn_f_d_left=0x7f02000b;
        public static final int btn_f_d_right=0x7f02000c;
        public static final int btn_f_ld=0x7f02000d;
        public static final int btn_f_rd=0x7f02000e;
        public static final int btn_n_d_left=0x7f02000f;
        public static final int btn_n_d_right=0x7f020010;
        public static final int btn_n_ld=0x7f020011;
        public static final int btn_n_rd=0x7f020012;
        public static final int custom_button=0x7f020013;
        public static final int darkblue_b=0x7f020014;
        public static final int darkblue_b_small=0x7f020015;
        public static final int flags=0x7f020016;
        public static final int gradient=0x7f020017;
        public static final int icon=0x7f020018;
        public static final int logo2=0x7f020019;
        public static final int logo_for_ad=0x7f02001a;
        public static final int menu_logo=0x7f02001b;
        public static final int purple_b=0x7f02001c;
        public static final int purple_b_small=0x7f02001d;
        public static final int stars=0x7f02001e;
        public static final int yellow_bullet=0x7f02001f;
    }
    public static final class layout {
        public static final int ad=0x7f030000;
        public static final int black_help_layout=0x7f030001;
        public static final int help_layout=0x7f030002;
        public static final int list_item=0x7f030003;
        public static final int loading=0x7f030004;
        public static final int main=0x7f030005;
        public static final int select_level_list=0x7f030006;
    }
    public static final class id {
        public static final int changeName=0x7f06000a;
        public static final int exitButton=0x7f06000d;
        public static final int helpLayout=0x7f060001;
        public static final int levels_list=0x7f06000e;
        public static final int listItemBest=0x7f060006;
        public static final int listItemLevel=0x7f060003;
        public static final int listItemNewLevel=0x7f060004;
        public static final int listItemPercent=0x7f060007;
        public static final int listItemScore=0x7f060008;
        public static final int listItemYourBest=0x7f060005;
        public static final int mainAdView=0x7f060000;
        public static final int startGameButton=0x7f060009;
        public static final int startGameFromHelpButton=0x7f060002;
        public static final int top100Button=0x7f06000b;
        public static final int yourScoreButton=0x7f06000c;
    }
    public static final class styleable {
        public static final int[] BaseAdView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006 };
        public static final int BaseAdView_secondsToRefresh = 0;
        public static final int BaseAdView_backgroundColor = 1;
        public static final int BaseAdView_textSize = 2;
        public static final int BaseAdView_textColor = 3;
        public static final int BaseAdView_isTestMode = 4;
        public static final int BaseAdView_bannerType = 5;
        public static final int BaseAdView_deliverOnlyText = 6;
    };
    public static final class color {
        public static final int black=0x7f05000d;
        public static final int blue2=0x7f050007;
        public static final int blue25=0x7f050008;
        public static final int green=0x7f050009;
        public static final int grey05=0x7f050004;
        public static final int listItemsBgDark=0x7f050001;
        public static final int listItemsBgLight=0x7f050000;
        public static final int orange4=0x7f050005;
        public static final int orange5=0x7f050006;
        public static final int red=0x7f05000b;
        public static final int white=0x7f05000c;
        public static final int yellow=0x7f05000a;
        public static final int yellow1=0x7f050002;
        public static final int yellow2=0x7f050003;
    }
    public static final class string {
        public static final int app_name=0x7f040012;
        public static final int best=0x7f040015;
        public static final int black_help=0x7f04002e;
        public static final int blocked=0x7f040025;
        public static final int blockedWarn=0x7f040026;
        public static final int buttonApply=0x7f04001a;
        public static final int buttonCancel=0x7f04001b;
        public static final int changeNameButton=0x7f040022;
        public static final int copyright=0x7f04002c;
        public static final int exitButton=0x7f040024;
        public static final int giveFiveDialogLater=0x7f040010;
        public static final int giveFiveDialogNo=0x7f040011;
        public static final int giveFiveDialogQuestion=0x7f04000e;
        public static final int giveFiveDialogYes=0x7f04000f;
        public static final int help=0x7f040028;
        public static final int invalidNickname=0x7f04001e;
        public static final int labelCallKeyboard=0x7f040019;
        public static final int labelNickname=0x7f040018;
        public static final int loading=0x7f04001f;
        public static final int newLevel=0x7f04002d;
        public static final int noname=0x7f04001d;
        public static final int ratingButtonApply=0x7f040006;
        public static final int ratingButtonCancel=0x7f040007;
        public static final int ratingButtonRetry=0x7f040005;
        public static final int ratingDialogPleaseWait=0x7f040000;
        public static final int ratingDialogRatingEmpty=0x7f040002;
        public static final int ratingDialogRatingLoadedWithError=0x7f040001;
        public static final int ratingLabelNickname=0x7f040004;
        public static final int ratingNoname=0x7f04000d;
        public static final int ratingTabFragmentTop100=0x7f04000b;
        public static final int ratingTabFragmentYourScore=0x7f04000c;
        public static final int ratingTabPeriodAll=0x7f040008;
        public static final int ratingTabPeriodMonth=0x7f040009;
        public static final int ratingTabPeriodWeek=0x7f04000a;
        public static final int ratingTitleEnterNickname=0x7f040003;
        public static final int scores=0x7f040016;
        public static final int select_level_activity_head=0x7f040013;
        public static final int startGameButton=0x7f040017;
        public static final int startGameFromHelp=0x7f04002a;
        public static final int success=0x7f040027;
        public static final int titleEnterNickname=0x7f04001c;
        public static final int top100=0x7f040021;
        public static final int touchForStart=0x7f040029;
        public static final int tutorial=0x7f04002b;
        public static final int waitPlease=0x7f040020;
        public static final int yourBest=0x7f040014;
        public static final int yourScoreButton=0x7f040023;
    }
}
