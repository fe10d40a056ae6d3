package net.dalvimex.tradefair;

public final class R 
{
public static final class color
  {
  public static final int black = 2131034145;
  public static final int teal_700 = 2131034884;
  public static final int white = 2131034889;
  }

public static final class dimen
  {
  public static final int activity_horizontal_margin = 2131099729;
  public static final int activity_vertical_margin = 2131099730;
  }

public static final class drawable
  {
  public static final int agricultural_icon = 2131165303;
  public static final int bg_orange7 = 2131165306;
  public static final int construction_icon = 2131165315;
  public static final int exhibitors_trans_circle = 2131165321;
  public static final int financial_icon = 2131165322;
  public static final int foreign_exhibitor_icon = 2131165323;
  public static final int general_building_icon = 2131165324;
  public static final int government_department_icon = 2131165325;
  public static final int health_care = 2131165326;
  public static final int learning_institutions_icon = 2131165346;
  public static final int locations_icon = 2131165347;
  public static final int locations_icon_round_transparent = 2131165348;
  public static final int manufacturing_icon = 2131165360;
  public static final int map = 2131165361;
  public static final int media_institutions = 2131165372;
  public static final int political_organizations = 2131165424;
  public static final int private_institutions_icon = 2131165425;
  public static final int search2 = 2131165426;
  public static final int select_bg_red = 2131165427;
  public static final int suppliers_icon = 2131165428;
  public static final int tourism_and_hospitality_icon = 2131165432;
  public static final int transport_services = 2131165433;
  public static final int zitf_bg_dark_red = 2131165434;
  public static final int zitf_logo_dark = 2131165435;
  public static final int zitfbackground_dark = 2131165436;
  public static final int zitfbackground_light_round = 2131165437;
  public static final int zitflogo1 = 2131165438;
  public static final int zitflogo2 = 2131165439;
  public static final int zitflogo3 = 2131165440;
  public static final int zitflogo4 = 2131165441;
  }

public static final class id
  {
  public static final int file_open_app = 2131230908;
  public static final int file_open_builtin = 2131230909;
  public static final int file_open_doc = 2131230910;
  public static final int find_address = 2131230915;
  public static final int find_find = 2131230916;
  public static final int find_fuzzy = 2131230917;
  public static final int find_ignore_symbols = 2131230918;
  public static final int footer1 = 2131230927;
  public static final int header1 = 2131230941;
  public static final int help_about = 2131230943;
  public static final int icon = 2131230951;
  public static final int image = 2131230956;
  public static final int image1 = 2131230957;
  public static final int image2 = 2131230958;
  public static final int image3 = 2131230959;
  public static final int image4 = 2131230960;
  public static final int image_company_logo = 2131230961;
  public static final int images = 2131230962;
  public static final int list = 2131230983;
  public static final int playButton = 2131231100;
  public static final int progressBar = 2131231105;
  public static final int recycler_view_companies = 2131231111;
  public static final int route_cycle = 2131231119;
  public static final int route_delete = 2131231120;
  public static final int route_drive = 2131231121;
  public static final int route_from_here = 2131231122;
  public static final int route_hike = 2131231123;
  public static final int route_navigate = 2131231124;
  public static final int route_reverse = 2131231125;
  public static final int route_walk = 2131231126;
  public static final int subtitle = 2131231191;
  public static final int text_company_address = 2131231214;
  public static final int text_company_name = 2131231215;
  public static final int text_company_text = 2131231216;
  public static final int text_email = 2131231217;
  public static final int text_phone_number = 2131231221;
  public static final int title = 2131231229;
  public static final int video_company = 2131231253;
  public static final int view_3d_buildings = 2131231254;
  public static final int view_metric = 2131231255;
  public static final int view_night_mode = 2131231256;
  public static final int view_north_up = 2131231257;
  public static final int view_perspective = 2131231259;
  public static final int view_scale = 2131231260;
  public static final int view_track_location = 2131231261;
  public static final int viewpager = 2131231267;
  }

public static final class layout
  {
  public static final int activity_about = 2131427356;
  public static final int activity_categories = 2131427357;
  public static final int activity_company_detail = 2131427358;
  public static final int activity_gps_solutions = 2131427359;
  public static final int activity_main = 2131427360;
  public static final int activity_recycler_view = 2131427361;
  public static final int footer = 2131427378;
  public static final int header = 2131427379;
  public static final int images_holder = 2131427380;
  public static final int item_company = 2131427383;
  public static final int mylist = 2131427435;
  }

public static final class menu
  {
  public static final int main = 2131558400;
  public static final int menu_main = 2131558401;
  }

public static final class mipmap
  {
  public static final int ic_launcher = 2131623936;
  public static final int ic_launcher_round = 2131623937;
  }

public static final class string
  {
  public static final int CEO_message = 2131755008;
  public static final int CEO_message_body = 2131755009;
  public static final int Copyright = 2131755010;
  public static final int Make_a_selection = 2131755011;
  public static final int Map = 2131755012;
  public static final int Search = 2131755013;
  public static final int app_name = 2131755042;
  public static final int categories = 2131755061;
  public static final int go_there = 2131755111;
  public static final int locations = 2131755117;
  public static final int lorem_ipsum = 2131755118;
  public static final int show_on_map = 2131755239;
  public static final int the_trade_fair_app = 2131755248;
  public static final int title_activity_about = 2131755261;
  public static final int title_activity_gps_solutions = 2131755262;
  public static final int todo = 2131755263;
  }

public static final class style
  {
  public static final int Base_Theme_ZambiaInternationalTradeFair = 2131820664;
  public static final int Theme_ZambiaInternationalTradeFair = 2131821176;
  }

public static final class xml
  {
  public static final int backup_rules = 2131951616;
  public static final int data_extraction_rules = 2131951617;
  }
}
