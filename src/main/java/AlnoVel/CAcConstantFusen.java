package AlnoVel;

/**
 * 付箋画面(付箋の画像はCAcConstant.IMAGE_FUSENを使う)
 */
public class CAcConstantFusen extends CAcConstant
{
}
