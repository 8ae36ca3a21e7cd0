package net.gardera.CalcMean;

public final class R {

    public static final class drawable {
        public static int enter = 2131165293;
        public static int enterz = 2131165294;
        public static int icon = 2131165303;

        private drawable() {
        }
    }

    public static final class id {
        public static int btca = 2131230823;
        public static int btpp = 2131230824;
        public static int btra = 2131230825;
        public static int btrv = 2131230826;
        public static int btsr = 2131230827;
        public static int btt0 = 2131230828;
        public static int btt1 = 2131230829;
        public static int btt2 = 2131230830;
        public static int btt3 = 2131230831;
        public static int btt4 = 2131230832;
        public static int btt5 = 2131230833;
        public static int btt6 = 2131230834;
        public static int btt7 = 2131230835;
        public static int btt8 = 2131230836;
        public static int btt9 = 2131230837;
        public static int bttd = 2131230838;
        public static int bttr = 2131230839;
        public static int count = 2131230862;
        public static int input = 2131230925;
        public static int mean = 2131230943;
        public static int ten = 2131231045;
        public static int top = 2131231055;
        public static int total = 2131231057;
        public static int tv0 = 2131231061;
        public static int tv1 = 2131231062;
        public static int tv2 = 2131231063;
        public static int xll = 2131231086;

        private id() {
        }
    }

    public static final class layout {
        public static int main = 2131427362;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int icon = 2131492864;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131558428;
        public static int appid = 2131558429;
        public static int avg = 2131558430;
        public static int ca = 2131558431;
        public static int cnt = 2131558441;
        public static int no = 2131558530;
        public static int pp = 2131558543;
        public static int ra = 2131558544;
        public static int rad = 2131558545;
        public static int rv = 2131558548;
        public static int sum = 2131558562;
        public static int tms = 2131558566;
        public static int wvd = 2131558570;
        public static int y = 2131558571;

        private string() {
        }
    }

    private R() {
    }
}
